package app.report.wifi;

import android.net.wifi.ScanResult;

import cn.jpush.android.collector.WifiScanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Wi-Fi access point; the same one as another when their BSSIDs match.
 */
public class WifiEntry {
    /** Field names: hidden strings, left blank. */
    public static final String[] strings = {"", "", ""};
    public final WifiScanner scanner;
    public final String bssid;
    public final int level;
    public final String ssid;

    public WifiEntry(WifiScanner scanner, String bssid, int level, String ssid) {
        this.scanner = scanner;
        this.bssid = bssid;
        this.level = level;
        this.ssid = ssid;
    }

    public WifiEntry(WifiScanner scanner, ScanResult result) {
        this(scanner, result.BSSID, result.level, result.SSID);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put(strings[0], bssid).put(strings[1], level).put(strings[2], ssid);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WifiEntry && bssid != null && bssid.equals(((WifiEntry) other).bssid);
    }

    @Override
    public int hashCode() {
        return bssid == null ? 0 : bssid.hashCode();
    }

    @Override
    public String toString() {
        return ssid + " " + bssid + " " + level;
    }
}
