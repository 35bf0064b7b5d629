/*
 * Collects nearby Wi-Fi networks into WifiEntry objects and JSON for reporting. scanToJson is the
 * entry point: it passes one JSONArray to scanWifi, which first appends the connected network and
 * the strongest other network, each with a marker field, and returns the remaining scan results.
 * scanToJson then appends every returned entry to the same array. Every lookup key and marker
 * comes from the strs table, which the static initializer fills before any instance exists.
 */
package cn.jpush.android.collector;

import app.report.wifi.WifiEntry;
import app.device.AppLog;

import app.device.DeviceUtils;

import app.util.MessageFormatter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WifiScanner {
    public Context context = null;
    public WifiManager wifiManager;
    static {
        // Decodes the obfuscated string table, one character per pass.
        String[] decoded = new String[9];
        String encoded = "";
        int state = -1;
        int slot = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int pending;
            if (length <= 1) {
                pos = 0;
                pending = 1;
            } else {
                pos = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int k = pos;
                    while (true) {
                        char c = chars[pos];
                        int keyIndex = k % 5;
                        chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 3 : 125 : 58 : 74 : 122));
                        k++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = k;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = MessageFormatter.internChars(chars);
                    // The state starts at -1, so the default branch fills slot 0. Each case then
                    // stores the finished string in the current slot and moves to the next slot
                    // and state.
                    switch (state) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            break;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            break;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            break;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            break;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            break;
                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            break;
                        case 6:
                            decoded[slot] = value;
                            slot = 8;
                            encoded = "";
                            state = 7;
                            break;
                        case 7:
                            decoded[slot] = value;
                            strs = decoded;
                            break decode;
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            break;
                    }
                    break;
                }
                pending = 1;
            }
        }
    }

	public WifiScanner(Context context) {
		// strs[8] names the system service, so the static table must be filled first; a null
		// context fails here before the field is set.
		wifiManager = (WifiManager) context.getSystemService(strs[8]);
		this.context = context;
	}

    public final List<WifiEntry> scanWifi(JSONArray bestAP) throws JSONException {
    	AppLog.debug();
    	// A disabled or unreadable radio returns null with nothing added to bestAP, so scanToJson
    	// yields an empty array.
    	if (!isWifiEnabled()) {
    		return null;
    	}
    	WifiEntry conn=null;

    	WifiInfo conn_wifi_info = wifiManager.getConnectionInfo();
    	if (conn_wifi_info!=null) {
    		conn=new WifiEntry(this, conn_wifi_info.getBSSID(), conn_wifi_info.getRssi(), conn_wifi_info.getSSID());
    		new StringBuilder(strs[4]).append(conn.toString());
        	AppLog.debug();
    	}

		List<WifiEntry> wifiEntries = new ArrayList<WifiEntry>();
		if (conn!=null) {
			JSONObject joConn=conn.toJson();
			// The connected entry goes into bestAP with field strs[3] set to strs[0], so receivers
			// can tell it apart from the best-AP entry, which gets strs[5].
			joConn.put(strs[3], strs[0]);
			bestAP.put(joConn);
		}
    	List<ScanResult> scanResults = null;
        // From API 23 on, results are read only when the strs[2] permission is held; otherwise
        // scanResults stays null and an empty list is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context != null && DeviceUtils.hasPermission(context, strs[2])) {
                scanResults = wifiManager.getScanResults();
            }
        } else {
            scanResults = wifiManager.getScanResults();
        }
    	    WifiEntry bestWifi=null;
    		// It starts far below any real RSSI, so the first qualifying network always becomes
    		// the best, and a tie keeps the earlier one.
    		int bestRSSI=-200;
			if (scanResults != null && scanResults.size() > 0) {
				for (ScanResult sr : scanResults) {
					WifiEntry wifi=new WifiEntry(this, sr);
					new StringBuilder(strs[1]).append(wifi.toString());
		        	AppLog.debug();
					// Results that WifiEntry.equals matches to the connected network are dropped
					// from both the list and the best search.
					if (conn != null && conn.equals(wifi)) {
						AppLog.debug();
						continue;
					}
					wifiEntries.add(wifi);

					// the strongest network other than the connected one
					if (conn == null || !wifi.ssid.equals(conn.ssid)) {
						if (wifi.level > bestRSSI) {
							bestRSSI=wifi.level;
							bestWifi =wifi;
						}
					}
				}
				if (bestWifi!=null) {
					JSONObject joBest=bestWifi.toJson();
					joBest.put(strs[3], strs[5]);
					bestAP.put(joBest);
				}
			}
		return wifiEntries;
	}
    
    /**
     * Any exception from the manager counts as disabled.
     */
    public final boolean isWifiEnabled() {
    	try {
			return wifiManager.isWifiEnabled();
		}catch (Exception e){
			AppLog.warn();
		}
    	return false;
	}

    public final WifiManager getWifiManager(){
    	return wifiManager;
    }
    
    public final JSONArray scanToJson() {
    	JSONArray arr = new JSONArray();
		try {
			List<WifiEntry> list = scanWifi(arr);//扫描wifi 
			// A null list only happens when Wi-Fi is off.
			int listSize = list==null ? 0 : list.size();
			new StringBuilder(strs[7]).append(listSize);
			AppLog.debug();
			if (list != null) {
				for (WifiEntry entry : list) {
					// The best network was already added as a tagged entry, so it appears twice,
					// once with the marker and once without.
					arr.put(entry.toJson());
				}
			}
		} catch (Throwable t) {
			try {
				t.printStackTrace();
				new StringBuilder(strs[6]).append(t.getMessage());
				AppLog.error();
			} catch (Exception ex) {
				AppLog.warn();
			}
		}
    	return arr;
    }

	/**
	 * Holds the nine entries filled by the static initializer and is indexed 0 to 8 throughout.
	 */
	public static final String[] strs;
}
