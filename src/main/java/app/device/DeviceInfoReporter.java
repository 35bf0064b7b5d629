package app.device;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describes the device for crash reports and the device report.
 */
public final class DeviceInfoReporter {
    /** Field names: hidden strings, left blank. */
    public static final String[] strings = {"", "", "", "", ""};

    public static Map<String, String> collect(Context context) {
        Map<String, String> info = new HashMap<>();
        // The Android ID may be null, so the map can hold null values.
        info.put(strings[0], Build.MODEL);
        info.put(strings[1], Build.MANUFACTURER);
        info.put(strings[2], Build.VERSION.RELEASE);
        info.put(strings[3], String.valueOf(Build.VERSION.SDK_INT));
        info.put(strings[4], DeviceUtils.resolveDeviceId(context));
        return info;
    }

    public static void report(Context context) {
        // Posts in the background, and queues the report if the post fails.
        JsonCacheStore.sendOne(context, new JSONObject(collect(context)));
    }
}
