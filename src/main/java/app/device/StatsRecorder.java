package app.device;

import android.content.Context;

import app.core.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily record that the device is online.
 */
public final class StatsRecorder {
    /** Record type and field names: hidden strings, left blank. */
    public static final String[] strings = {"", "", "", ""};

    public static void upload(Context context) {
        try {
            JSONObject record = new JSONObject();
            record.put(strings[0], strings[1]);
            record.put(strings[2], DeviceInfo.getReportTime());
            record.put(strings[3], DeviceUtils.getNetworkTypeName(context));
            JsonCacheStore.sendOne(context, record);
        } catch (JSONException e) {
            AppLog.warn(strings[0], e.toString());
        }
    }
}
