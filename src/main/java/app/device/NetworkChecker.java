package app.device;

import android.content.Context;

import app.core.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the network type when it differs from the last one reported.
 */
public final class NetworkChecker {
    /** Preference key, record type and field names: hidden strings, left blank. */
    public static final String[] strings = {"", "", "", "", ""};

    public static void check(Context context) {
        String network = DeviceUtils.getNetworkTypeName(context);
        // A saved value of null never equals the current type, so the first check always reports.
        if (network.equals(PrefsStore.getString(strings[0], null))) {
            return;
        }
        // Saved before sending, so a failed post is queued rather than sent again on the next
        // check.
        PrefsStore.saveString(strings[0], network);
        try {
            JSONObject record = new JSONObject();
            record.put(strings[1], strings[2]);
            record.put(strings[3], DeviceInfo.getReportTime());
            record.put(strings[4], network);
            JsonCacheStore.sendOne(context, record);
        } catch (JSONException e) {
            AppLog.warn(strings[1], e.toString());
        }
    }
}
