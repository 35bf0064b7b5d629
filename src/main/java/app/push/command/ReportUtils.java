package app.push.command;

import android.content.Context;

import app.core.DeviceInfo;
import app.device.AppLog;
import app.device.JsonCacheStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push service's reports: message results, its state, and sending the queued reports.
 */
public final class ReportUtils {
    /** Type key, report types and field names: hidden strings, left blank. */
    public static final String[] strings = {"", "", "", "", "", "", "", "", "", ""};

    public static void startUploadThread(final Context context, final String type) {
        // Runs off the caller's thread; each call starts a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendReport(context, type);
            }
        }).start();
    }

    /** Sends the queued reports of the type (all for null); the others stay queued. */
    public static void sendReport(Context context, String type) {
        JSONArray queued = JsonCacheStore.takeQueue(context);
        JSONArray chosen = new JSONArray();
        JSONArray kept = new JSONArray();
        // Every report lands in either chosen or kept; entries that are not objects are dropped.
        for (int i = 0; i < queued.length(); i++) {
            JSONObject report = queued.optJSONObject(i);
            if (report != null) {
                (type == null || type.equals(report.optString(strings[0])) ? chosen : kept).put(report);
            }
        }
        if (kept.length() > 0) {
            // The reports that were not chosen are written back so they stay queued.
            JsonCacheStore.queue(context, kept);
        }
        if (chosen.length() > 0) {
            JsonCacheStore.postAsync(context, chosen);
        }
    }

    /** Reports the push service's state. */
    public static void startReport(Context context, String tag, boolean restartPending, boolean serviceRunning) {
        try {
            JSONObject report = new JSONObject().put(strings[0], strings[1]).put(strings[3], tag)
                    .put(strings[4], restartPending).put(strings[5], serviceRunning);
            // The report time is added last, just before sending.
            JsonCacheStore.sendOne(context, report.put(strings[6], DeviceInfo.getReportTime()));
        } catch (JSONException e) {
            AppLog.warn(strings[1], e.toString());
        }
    }

    /** Reports what became of a message, e.g. 1018 when it was shown. */
    public static void logEvent(String msgId, int code, String extra, Context context) {
        try {
            JSONObject report = new JSONObject().put(strings[0], strings[2]).put(strings[7], msgId)
                    .put(strings[8], code).putOpt(strings[9], extra);
            JsonCacheStore.sendOne(context, report.put(strings[6], DeviceInfo.getReportTime()));
        } catch (JSONException e) {
            AppLog.warn(strings[2], e.toString());
        }
    }
}
