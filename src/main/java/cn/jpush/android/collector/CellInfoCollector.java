/*
 * Reads the serving cell and its neighbours from TelephonyManager and turns them into a JSONArray
 * of cell records. The constructor registers a SignalListener for signal-strength and
 * cell-location changes, but only when the permission named by cellStrings[0] is held. setRssi is
 * a static writer for rssi, which getNeighboringCells places beside the serving cell id.
 * collectCellInfo resets the shared fields and refills them with operator, network type, GSM
 * cid/lac, mcc/mnc and CDMA ids. It then either returns a one-entry array rebuilt through
 * getCellJson, for a CDMA cell, or up to three entries built from getNeighboringCells. All methods
 * read and overwrite the same public fields, so each call sees whatever the previous call left
 * behind.
 */
package cn.jpush.android.collector;

import app.device.AppLog;
import app.device.DeviceUtils;
import app.report.wifi.LocationInfo;
import app.report.wifi.SignalListener;

import app.util.MessageFormatter;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取基站相关信息
 */
public final class CellInfoCollector {
    /**
     * Assigned only when the permission check in the constructor passes. The listener is
     * constructed with this collector so it can reach its fields.
     */
    public PhoneStateListener phoneStateListener;

    /**
     * Serving-cell signal value, written only through setRssi. collectCellInfo never resets it, so
     * the last written value is reused on every call.
     */
    public int rssi = 0;
    /**
     * The CDMA ids baseStationId, networkId and systemId are not cleared by collectCellInfo. They
     * keep their last values when a later call does not reach a CDMA branch.
     */
    public int baseStationId = 0;
    /**
     * GSM cell id of the serving cell. Zero means none was read, and getNeighboringCells then
     * returns an empty array.
     */
    public int cid = 0;
    /**
     * Set to true only when collectCellInfo finishes one of its CDMA branches without an
     * exception. It decides which of the two result shapes collectCellInfo returns.
     */
    public boolean hasCellInfo = false;
    public int lac = 0;
    public int mcc = 0;
    public int mnc = 0;
    public int networkId = 0;
    public int systemId = 0;
    /**
     * Label chosen in collectCellInfo from DeviceUtils.strings according to the radio network
     * type. It is copied into every neighbour JSON entry.
     */
    public String networkTypeName = "";
    /**
     * Filled from DeviceUtils.getNetworkTypeName(context) in collectCellInfo and written to each
     * JSON entry under cellStrings[24].
     */
    public String deviceId = "";
    /**
     * String form of the most recent CDMA LocationInfo, written by collectCellInfo and overwritten
     * by getCellJson.
     */
    public String cellJson;
    public String operatorName = "";
    public TelephonyManager telephonyManager;
    /**
     * Accumulates LocationInfo records. Only collectCellInfo clears it; getCellJson and
     * collectCdmaCells append without clearing. A CDMA pass through collectCellInfo therefore
     * leaves two entries for the same cell: one from its own branch and one from the later
     * getCellJson call.
     */
    public ArrayList<LocationInfo> cellInfoList = new ArrayList<>();
    public Context context = null;

    public CellInfoCollector(Context context) {
        this.context = context;
        // Without the permission, the constructor returns with telephonyManager and
        // phoneStateListener still null. Later queries then fail inside their try blocks, or stop
        // at their own permission checks.
        if (!DeviceUtils.hasPermission(context, cellStrings[0])) {
            return;
        }
        try {
            this.phoneStateListener = new SignalListener(this);
            this.telephonyManager = (TelephonyManager) context.getSystemService(cellStrings[1]);
            // The two LISTEN flags are OR-ed into one bitmask, so a single registration covers
            // both signal-strength and cell-location callbacks.
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTH
                    | PhoneStateListener.LISTEN_CELL_LOCATION);
        } catch (Exception e) {
            // A failure here is logged and swallowed. The instance can be left with
            // telephonyManager set but no listener registered.
            AppLog.reserved7();
        }
    }

    /**
     * Returns null when no cell location can be read at all. Otherwise it returns a JSONArray: the
     * CDMA record from getCellJson when hasCellInfo ends up true, or else neighbour entries built
     * from getNeighboringCells.
     */
    public final JSONArray collectCellInfo() {
        CellLocation cellLocation = null;
        try {
            // This first read is a gate. If it throws (for example because telephonyManager is
            // null) or returns null, the method returns before any field is reset, so the previous
            // results survive.
            cellLocation = this.telephonyManager.getCellLocation();
        } catch (Exception e) {
            AppLog.reserved8();
        }
        if (cellLocation == null) {
            AppLog.warn(cellStrings[11], cellStrings[10]);
            return null;
        }
        // Clears the per-call results so that values from an earlier call are not reported again.
        // The CDMA ids and rssi are deliberately left out of this reset.
        this.hasCellInfo = false;
        this.cid = 0;
        this.lac = 0;
        this.mcc = 0;
        this.mnc = 0;
        this.networkTypeName = "";
        this.deviceId = "";
        this.operatorName = "";
        this.cellInfoList.clear();
        // The check is skipped when context is null. If the permission is missing, the fields stay
        // reset and the neighbour step below still runs. Because cid is 0, that step yields a
        // single entry with cell id 0.
        if (context != null && !DeviceUtils.hasPermission(context, cellStrings[0])) {
            AppLog.reserved3();
        } else {
            cellLocation = null;
            try {
                cellLocation = this.telephonyManager.getCellLocation();
            } catch (Exception e) {
                AppLog.reserved8();
            }
            if (cellLocation == null) {
                AppLog.reserved1();
            } else {
                this.operatorName = this.telephonyManager.getNetworkOperatorName();
                int netWorkType = this.telephonyManager.getNetworkType();
                // Default label for every network type not matched below. For example,
                // NETWORK_TYPE_UMTS keeps DeviceUtils.strings[50].
                String net = DeviceUtils.strings[50];
                if (netWorkType == TelephonyManager.NETWORK_TYPE_GPRS
                        || netWorkType == TelephonyManager.NETWORK_TYPE_EDGE
                        || netWorkType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                    net = DeviceUtils.strings[95];
                } else if (netWorkType == TelephonyManager.NETWORK_TYPE_CDMA
                        || netWorkType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || netWorkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || netWorkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                    net = DeviceUtils.strings[94];
                } else if (netWorkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    net = DeviceUtils.strings[93];
                }
                this.networkTypeName = net;
                this.deviceId = DeviceUtils.getNetworkTypeName(this.context);
                StringBuilder sb = new StringBuilder(cellStrings[9]);
                sb.append(networkTypeName)
                        .append(cellStrings[13])
                        .append(operatorName)
                        .append(cellStrings[20])
                        .append(deviceId);
                AppLog.reserved1();
                // phoneType starts at PHONE_TYPE_NONE so that, if getPhoneType throws, the CDMA
                // branch below is skipped rather than taken.
                int phoneType = TelephonyManager.PHONE_TYPE_NONE;
                try {
                    phoneType = this.telephonyManager.getPhoneType();
                    // cid and lac come only from a GsmCellLocation. On CDMA both stay 0, which
                    // also makes getNeighboringCells return an empty array.
                    if (cellLocation instanceof GsmCellLocation) {
                        GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                        this.cid = gsmCellLocation.getCid();
                        this.lac = gsmCellLocation.getLac();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String networkOperator = this.telephonyManager.getNetworkOperator();
                    int len = networkOperator.length();
                    // Splits the operator numeric string into its first three digits and the rest.
                    // For example, "46001" gives mcc 460 and mnc 1. Strings of three characters or
                    // fewer leave both at 0. A non-numeric string throws and jumps to the catch,
                    // skipping the CDMA read.
                    if (len > 3) {
                        this.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                        this.mnc = Integer.parseInt(networkOperator.substring(3, len));
                    }
                    // Only CDMA phones fill the CDMA ids and can set hasCellInfo.
                    if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                        if (cellLocation instanceof CdmaCellLocation) {
                            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                            cdmaCellLocation.getBaseStationLatitude();
                            cdmaCellLocation.getBaseStationLongitude();
                            this.systemId = cdmaCellLocation.getSystemId();
                            this.baseStationId = cdmaCellLocation.getBaseStationId();
                            this.networkId = cdmaCellLocation.getNetworkId();
                            StringBuilder stringBuilder = new StringBuilder(cellStrings[21]);
                            stringBuilder.append(this.systemId)
                                    .append(cellStrings[19])
                                    .append(this.baseStationId)
                                    .append(cellStrings[25])
                                    .append(this.networkId);
                            AppLog.reserved4();
                            // The CDMA ids are mapped into LocationInfo's GSM-shaped fields:
                            // baseStationId becomes cellId, networkId becomes mnc, and systemId
                            // becomes lac.
                            LocationInfo cell = new LocationInfo();
                            cell.cellId = baseStationId;
                            cell.mnc = networkId;
                            cell.lac = systemId;
                            // Unlike the mcc field above, which needs more than three characters,
                            // the record's mcc is parsed from any string of at least three
                            // characters.
                            if (networkOperator.length() >= 3) {
                                cell.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                            }
                            cell.radioType = cellStrings[14];
                            this.cellInfoList.add(cell);
                            stringBuilder = new StringBuilder(cellStrings[4]);
                            stringBuilder.append(cell.cellId);
                            AppLog.reserved2();
                            this.cellJson = cell.toString();
                        } else {
                            // When the phone is CDMA but the location is not a CdmaCellLocation,
                            // the same ids are read by reflection through the no-argument methods
                            // named in cellStrings. A missing method or a non-Integer result
                            // throws into the catch, leaving hasCellInfo false. This path adds
                            // nothing to cellInfoList.
                            Method getBaseStationIdMethod = cellLocation.getClass().getMethod(cellStrings[5]);
                            Method getSystemIdMethod = cellLocation.getClass().getMethod(cellStrings[22]);
                            Method getNetworkIdMethod = cellLocation.getClass().getMethod(cellStrings[8]);
                            this.baseStationId = (Integer) getBaseStationIdMethod.invoke(cellLocation);
                            this.systemId = (Integer) getSystemIdMethod.invoke(cellLocation);
                            this.networkId = (Integer) getNetworkIdMethod.invoke(cellLocation);
                            Method methodLatitude = cellLocation.getClass().getMethod(cellStrings[7]);
                            Method methodLongitude = cellLocation.getClass().getMethod(cellStrings[17]);
                            ((Integer) methodLatitude.invoke(cellLocation)).intValue();
                            ((Integer) methodLongitude.invoke(cellLocation)).intValue();
                        }
                        // Reached only after either CDMA branch completes, so a partial read never
                        // sets the flag.
                        this.hasCellInfo = true;
                    }
                } catch (Exception e) {
                    AppLog.reserved8();
                }
            }
        }
        //neighbor cell info
        JSONArray cellArr = new JSONArray();
        // Flat array of (cell id, signal) pairs, with the serving cell first.
        int[] cells = getNeighboringCells();
        long currentLac = lac;
        int currentMcc = mcc;
        int currentMnc = mnc;
        // Replaces an empty or single-element result with one pair of cid and a fixed -60. For
        // example, cid 0 gives {0, -60}. Because -60 is negative, the conversion below turns that
        // signal into 0.
        if (cells.length < 2) {
            cells = new int[]{cid, -60};
        }
        // Steps two at a time and stops after i = 4, so at most three pairs become JSON entries. A
        // 10-element array yields entries for i = 0, 2 and 4.
        for (int i = 0; i < cells.length && i <= 4; i += 2) {
            int gsmSignal = cells[i + 1];
            // Maps 0 to 31 onto 2 × value − 113; for example, 20 becomes −73. Anything outside
            // that range, including the -60 fallback, is reported as 0.
            int signal = ((gsmSignal < 0 || gsmSignal > 31) ? 0 : (gsmSignal * 2 - 113));
            try {
                JSONObject json = new JSONObject();
                json.put(cellStrings[15], cells[i]);
                // Every entry, including neighbours, carries the serving cell's lac, mcc and mnc,
                // because the neighbour array holds only ids and signals.
                json.put(cellStrings[3], currentLac);
                json.put(cellStrings[23], currentMcc);
                json.put(cellStrings[6], currentMnc);
                json.put(cellStrings[12], signal);
                json.put(cellStrings[2], 0);
                json.put(cellStrings[16], networkTypeName);
                json.put(cellStrings[24], deviceId);
                json.put(cellStrings[18], operatorName);
                cellArr.put(json);
            } catch (Exception e) {
                e.getMessage();
                // A failed put drops only that one entry; the loop continues with the next pair.
                AppLog.reserved5();
            }
        }
        // For a CDMA cell, getCellJson re-queries the location rather than reusing the cellJson
        // already built. If that re-read returns null or produces text that cannot be parsed, the
        // catch falls back to the neighbour array.
        if (hasCellInfo) {
            try {
                JSONObject json = new JSONObject(getCellJson());
                JSONArray cellInfo = new JSONArray();
                return cellInfo.put(json);
            } catch (JSONException | NullPointerException e) {
                return cellArr;
            }
        } else {
            return cellArr;
        }
    }

    /**
     * Re-reads the CDMA cell and returns its LocationInfo string. It returns null when the
     * permission is missing (with a non-null context), when the phone is not CDMA, when the
     * location is not a CdmaCellLocation, or on any exception. Each success appends one record to
     * cellInfoList and overwrites cellJson.
     */
    public final String getCellJson() {
        if (this.context != null && !DeviceUtils.hasPermission(this.context, cellStrings[0])) {
            return null;
        }
        try {
            CellLocation cellLocation = this.telephonyManager.getCellLocation();
            String networkOperator = this.telephonyManager.getNetworkOperator();
            int len = networkOperator.length();
            // Here mcc and mnc are updated only for an operator string of exactly five characters.
            // For example, "46003" gives 460 and 3, while a six-character string leaves the
            // previous values. This differs from the length rule in collectCellInfo.
            if (len == 5) {
                this.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                this.mnc = Integer.parseInt(networkOperator.substring(3, len));
            }
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                if (cellLocation instanceof CdmaCellLocation && cellLocation != null) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    cdmaCellLocation.getBaseStationLatitude();
                    cdmaCellLocation.getBaseStationLongitude();
                    this.systemId = cdmaCellLocation.getSystemId();
                    this.baseStationId = cdmaCellLocation.getBaseStationId();
                    this.networkId = cdmaCellLocation.getNetworkId();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(systemId);
                    AppLog.reserved4();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(baseStationId);
                    AppLog.reserved4();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(networkId);
                    AppLog.reserved4();
                    LocationInfo cell = new LocationInfo();
                    cell.cellId = baseStationId;
                    cell.mnc = networkId;
                    cell.lac = systemId;
                    // An operator string shorter than three characters makes substring throw. The
                    // empty catch then turns that into a null return.
                    cell.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    cell.radioType = cellStrings[14];
                    this.cellInfoList.add(cell);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(cell.cellId);
                    AppLog.reserved2();
                    this.cellJson = cell.toString();
                    return this.cellJson;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Static writer that stores rssi on the given collector and returns the same value. The stored
     * value becomes the serving cell's signal in getNeighboringCells.
     */
    public static int setRssi(CellInfoCollector collector, int rssi) {
        collector.rssi = rssi;
        return rssi;
    }

    /**
     * Reflects only the most recent collectCellInfo call; getCellJson and collectCdmaCells never
     * change it.
     */
    public final boolean isCellInfoAvailable() {
        return hasCellInfo;
    }

    /**
     * Builds {cid, rssi, n1, s1, n2, s2, …} from the serving cell and the neighbour list. It
     * returns an empty array when cid is 0, and the one-element {cid} when the neighbour list is
     * null or empty. collectCellInfo treats both of those as too short and substitutes its
     * fallback pair.
     */
    public final int[] getNeighboringCells() {
        if (this.cid == 0) {
            return new int[]{};
        }
        List<NeighboringCellInfo> neighboringCells = this.telephonyManager.getNeighboringCellInfo();
        if (neighboringCells != null && neighboringCells.size() != 0) {
            int size = neighboringCells.size();
            int index = 2;
            // Sized for the worst case, the serving pair plus one pair per neighbour. Skipped
            // neighbours leave unused room that is trimmed below.
            int[] tempArray = new int[size * 2 + 2];
            tempArray[0] = this.cid;
            tempArray[1] = this.rssi;
            for (NeighboringCellInfo neighboringCell : neighboringCells) {
                int cid = neighboringCell.getCid();
                // Neighbours whose id is not positive or equals 65535 are left out.
                if (cid > 0 && cid != 65535) {
                    // Writes the id at index and the signal at index + 1, leaving index two slots
                    // further on for the next accepted neighbour.
                    int index2 = index + 1;
                    tempArray[index] = cid;
                    index = index2 + 1;
                    tempArray[index2] = neighboringCell.getRssi();
                }
            }
            // Trims to the filled length. For example, three neighbours with one skipped gives an
            // 8-slot buffer, a final index of 6, and a 6-element result.
            int[] result = new int[index];
            System.arraycopy(tempArray, 0, result, 0, index);
            return result;
        } else {
            return new int[]{this.cid};
        }
    }

    /**
     * Same CDMA read as getCellJson, but it returns the record parsed into a one-element
     * JSONArray. The result is null on the same failures, and null also when the record text does
     * not parse. Each success appends to cellInfoList without updating cellJson.
     */
    public final JSONArray collectCdmaCells() {
        if (context != null && !DeviceUtils.hasPermission(context, cellStrings[0])) {
            return null;
        }
        try {
            CellLocation cellLocation = this.telephonyManager.getCellLocation();
            String networkOperator = this.telephonyManager.getNetworkOperator();
            int len = networkOperator.length();
            if (len == 5) {
                this.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                this.mnc = Integer.parseInt(networkOperator.substring(3, len));
            }
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                if (cellLocation instanceof CdmaCellLocation && cellLocation != null) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    cdmaCellLocation.getBaseStationLatitude();
                    cdmaCellLocation.getBaseStationLongitude();
                    this.systemId = cdmaCellLocation.getSystemId();
                    this.baseStationId = cdmaCellLocation.getBaseStationId();
                    this.networkId = cdmaCellLocation.getNetworkId();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(systemId);
                    AppLog.reserved4();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(baseStationId);
                    AppLog.reserved4();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(networkId);
                    AppLog.reserved4();
                    LocationInfo cell = new LocationInfo();
                    cell.cellId = baseStationId;
                    cell.mnc = networkId;
                    cell.lac = systemId;
                    // As in getCellJson, an operator string shorter than three characters throws
                    // here. The outer catch then turns that into a null result.
                    cell.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    cell.radioType = cellStrings[14];
                    this.cellInfoList.add(cell);
                    JSONArray cellInfo = new JSONArray();
                    try {
                        JSONObject json = new JSONObject(cell.toString());
                        cellInfo.put(json);
                    } catch (JSONException e) {
                        cellInfo = null;
                        LocationInfo.class.getSimpleName();
                        e.getMessage();
                        AppLog.reserved5();
                    }
                    return cellInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fixed table of 26 strings filled once by the static initializer. Indexes into it supply the
     * permission name, the system service name, the JSON keys, the reflective method names and the
     * log arguments used above.
     */
    public static final String[] cellStrings;

    static {
        // Fills the 26 slots one at a time. Each pass takes the text in __key, XORs every
        // character with a mask that cycles with position modulo 5, and stores the interned
        // result.
        String[] __strings = new String[26];
        String __key = "";
        int __value = -1;
        int __next = 0;
        decode:
        while (true) {
            char[] __strChars = __key.toCharArray();
            int __count = __strChars.length;
            int __index = 0;
            boolean __pending = __count <= 1;
            while (true) {
                if (__pending) {
                    int __position = __index;
                    while (true) {
                        char __strChar = __strChars[__index];
                        int __mask;
                        switch (__position % 5) {
                            case 0:
                                __mask = 91;
                                break;
                            case 1:
                                __mask = 15;
                                break;
                            case 2:
                                __mask = 99;
                                break;
                            case 3:
                                __mask = 81;
                                break;
                            default:
                                __mask = 86;
                                break;
                        }
                        __strChars[__index] = (char) (__strChar ^ __mask);
                        __position++;
                        if (__count != 0) break;
                        __index = __count;
                    }
                    __index = __position;
                    __pending = false;
                    continue;
                }
                // Once every character of the current text is processed, __value selects the next
                // step. The starting value -1 stores slot 0, case k stores slot k + 1, and case 24
                // stores slot 25, publishes the table and leaves the loop.
                if (__count <= __index) {
                    switch (__value) {
                        case 0:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 1;
                            __next = 2;
                            break;
                        case 1:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 2;
                            __next = 3;
                            break;
                        case 2:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 3;
                            __next = 4;
                            break;
                        case 3:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 4;
                            __next = 5;
                            break;
                        case 4:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 5;
                            __next = 6;
                            break;
                        case 5:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 6;
                            __next = 7;
                            break;
                        case 6:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 7;
                            __next = 8;
                            break;
                        case 7:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 8;
                            __next = 9;
                            break;
                        case 8:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 9;
                            __next = 10;
                            break;
                        case 9:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 10;
                            __next = 11;
                            break;
                        case 10:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 11;
                            __next = 12;
                            break;
                        case 11:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 12;
                            __next = 13;
                            break;
                        case 12:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 13;
                            __next = 14;
                            break;
                        case 13:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 14;
                            __next = 15;
                            break;
                        case 14:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 15;
                            __next = 16;
                            break;
                        case 15:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 16;
                            __next = 17;
                            break;
                        case 16:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 17;
                            __next = 18;
                            break;
                        case 17:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 18;
                            __next = 19;
                            break;
                        case 18:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 19;
                            __next = 20;
                            break;
                        case 19:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 20;
                            __next = 21;
                            break;
                        case 20:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 21;
                            __next = 22;
                            break;
                        case 21:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 22;
                            __next = 23;
                            break;
                        case 22:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 23;
                            __next = 24;
                            break;
                        case 23:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 24;
                            __next = 25;
                            break;
                        case 24:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            cellStrings = __strings;
                            break decode;
                        default:
                            __strings[__next] = MessageFormatter.internChars(__strChars);
                            __key = "";
                            __value = 0;
                            __next = 1;
                    }
                    break;
                }
                __pending = true;
            }
        }
    }
}
