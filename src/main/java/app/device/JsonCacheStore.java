package app.device;

import android.content.Context;
import android.util.Base64;

import app.core.DeviceInfo;
import app.push.helper.PushUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push SDK's reports: posts them to the statistics server, queues those that fail, and keeps JSON files.
 */
public final class JsonCacheStore {
    /** Queue file, server URL and its preference key, the report list's key: hidden strings, left blank. */
    public static final String[] strings = {"", "", "", ""};
    /**
     * One worker thread, so posts run one at a time in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * 512 KiB, which is 524288 bytes.
     */
    public static final int CACHE_LIMIT = 512 * 1024;
    public static String baseUrl;

    public static String getBaseUrl() {
        return strings[1];
    }

    /** The report URL the server last gave, else the built-in one. */
    public static String resolveUrl() {
        // A URL saved under strings[2] takes precedence over the built-in one.
        return PrefsStore.getString(strings[2], getBaseUrl());
    }

    /** User id and password. */
    public static String buildToken() {
        return DeviceInfo.getUserId() + ":" + DeviceInfo.getPassword();
    }

    /** User id and the digest of password and text. */
    public static String buildSignedToken(String text, int flags) {
        // MD5 hex of password plus text. The hex text, not the raw digest, is what gets
        // Base64-encoded.
        String digest = PushUtils.md5Hex((DeviceInfo.getPassword() + text).getBytes(), false);
        return DeviceInfo.getUserId() + ":" + Base64Codec.encode(digest.getBytes(), flags);
    }

    public static String encodeBase64(String text) {
        return Base64Codec.encode(text.getBytes(), Base64.NO_WRAP);
    }

    /** Posts the reports now; the marker gets 0 on success, else the failure code. */
    public static void send(Context context, JSONArray reports, Marker marker) {
        // Stays -1 when the post throws, so a marker never reads an exception as success.
        int code = -1;
        try {
            code = HttpHelper.postJson(context, new JSONObject().put(strings[3], reports), false);
        } catch (Exception e) {
            AppLog.warn(strings[3], e.toString());
        }
        // Only HTTP 200 counts as success. Every other code is passed on unchanged.
        marker.handleCode(code == 200 ? 0 : code);
    }

    /** Posts the reports in the background, queueing them if that fails. */
    public static void postAsync(final Context context, final JSONArray reports) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(context, reports, new Marker() {
                    @Override
                    public void handleCode(int code) {
                        if (code != 0) {
                            // Failed reports go to the file queue and are sent later through
                            // takeQueue.
                            queue(context, reports);
                        }
                    }
                });
            }
        });
    }

    public static void sendOne(Context context, JSONObject report) {
        postAsync(context, new JSONArray().put(report));
    }

    /**
     * Synchronized with takeQueue, so reading, appending and writing back cannot interleave and
     * lose reports.
     */
    public static synchronized void queue(Context context, JSONArray reports) {
        JSONArray queued = readQueue(context);
        for (int i = 0; i < reports.length(); i++) {
            queued.put(reports.opt(i));
        }
        try {
            writeJson(context, strings[0], new JSONObject().put(strings[3], queued));
        } catch (JSONException e) {
            AppLog.warn(strings[3], e.toString());
        }
    }

    /** Takes the queued reports out of the queue. */
    public static synchronized JSONArray takeQueue(Context context) {
        JSONArray queued = readQueue(context);
        // Deleting right after reading means reports that later fail must be queued again by the
        // caller.
        flush(context);
        return queued;
    }

    static JSONArray readQueue(Context context) {
        JSONObject saved = readJson(context, strings[0]);
        JSONArray queued = saved == null ? null : saved.optJSONArray(strings[3]);
        // A missing or unreadable file gives an empty array, not null.
        return queued == null ? new JSONArray() : queued;
    }

    /** Drops the queued reports. */
    public static void flush(Context context) {
        context.deleteFile(strings[0]);
    }

    /** Drops the queue when it and a record of the given size would pass the limit. */
    public static void trimCache(Context context, int bytes) {
        // File.length is 0 for a missing file. With 524000 bytes queued, a 500-byte record passes
        // 524288 and drops the whole queue.
        if (new File(context.getFilesDir(), strings[0]).length() + bytes > CACHE_LIMIT) {
            flush(context);
        }
    }

    /** Writes the JSON to a file of the app, or deletes the file for null. */
    public static void writeJson(Context context, String file, JSONObject json) {
        if (json == null) {
            // A null JSON deletes the file, so readJson returns null afterwards.
            context.deleteFile(file);
            return;
        }
        try (FileOutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE)) {
            out.write(json.toString().getBytes());
        } catch (Exception e) {
            AppLog.warn(file, e.toString());
        }
    }

    public static JSONObject readJson(Context context, String file) {
        try (FileInputStream in = context.openFileInput(file)) {
            return new JSONObject(new String(PushUtils.readStreamToBytes(in)));
        } catch (Exception e) {
            // Any failure, including a missing file or bad JSON, gives null.
            return null;
        }
    }
}
