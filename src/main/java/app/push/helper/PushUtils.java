package app.push.helper;

import app.push.login.client.ClientInfo;
import app.push.login.message.PublicMessage;
import app.push.login.stats.AppInfo;
import app.push.login.stats.StatEvent;
import app.push.login.util.NotificationIds;

import com.baidu.android.pushservice.g;
import com.weltenex.sd.jy.utils.SecurityAppInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: the application context, size and date formatting, settings, digests and the
 * API's DES encryption.
 */
public class PushUtils {
    /**
     * Must be set before getDefaultPrefs or the DES helpers are used.
     */
    public static Context appContext;
    // Screen height and width, cached by CleanFinishFragment.
    public static int screenHeight;
    public static int screenWidth;

    /** Splits a byte count into its number and unit, e.g. {"1.50", "MB"}. */
    public static String[] formatSizeWithUnit(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides until the value is below 1024 or the unit is TB. 1572864 gives 1.50 MB, 500
        // gives 500 B, and larger values stay in TB. Negative sizes stay in B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // DecimalFormat follows the default locale, so the decimal separator may be a comma.
        return new String[]{new DecimalFormat(unit == 0 ? "0" : "0.00").format(value), units[unit]};
    }

    public static String formatFileSize(long size) {
        String[] parts = formatSizeWithUnit(size);
        return parts[0] + parts[1];
    }

    public static String formatByteSize(long size) {
        return formatFileSize(size);
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static String formatDate(Long time) {
        // time is unboxed, so it must not be null.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** Today's date, the key of the day's cleaned total. */
    public static String getCurrentTimeString() {
        // Uses the local time zone, so the key changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static int dipToPx(Context context, float dip) {
        // Adds 0.5 to round: 10 dp at density 1.5 gives 15 px, and 3 dp at 1.5 gives 5 (4.5
        // rounded up).
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static int getDefaultIntSetting(String key) {
        return getDefaultPrefs().getInt(key, 0);
    }

    public static void saveCleanSetting(Context context, String key, boolean value) {
        context.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String md5Hex(byte[] data, boolean upperCase) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Two hex digits per byte, always 32 characters. Negative bytes print unsigned, so
                // -1 prints as ff.
                hex.append(String.format(upperCase ? "%02X" : "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including null data, gives null.
            return null;
        }
    }

    public static boolean isHttpUri(Uri uri) {
        String scheme = uri.getScheme();
        // A null scheme gives false.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static void logDebug(String tag, String message, Context context) {
        Log.d(tag, message);
    }

    /** DES with the key bytes of the native appinfo library, Base64 text out. */
    public static String desEncrypt(String text) throws Exception {
        // Both directions use the same getInstance("DES") defaults, so desEncrypt output decrypts
        // with desDecrypt.
        return Base64.encodeToString(des(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String desDecrypt(String text) throws Exception {
        // Input must be NO_WRAP Base64 produced by desEncrypt; anything else throws.
        return new String(des(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }

    private static Cipher des(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        // DESKeySpec uses the first 8 key bytes and throws if there are fewer.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(SecurityAppInfo.getSolidKey(appContext))));
        return cipher;
    }

    // Baidu push parts
    /** Saves an int where the push services of every process read it. */
    public static void sendIntPush(Context context, String key, int value) {
        // commit() writes before returning, so a process reading afterwards sees the value.
        context.getSharedPreferences("push_settings", Context.MODE_MULTI_PROCESS).edit().putInt(key, value).commit();
    }

    public static void savePrivateString(Context context, String key, String value) {
        context.getSharedPreferences("pst", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void logError(String tag, String message, Context context) {
        Log.e(tag, message);
    }

    /** Starts the push service of the host package, if some app has one. */
    public static void checkAndStartPushService(Context context) {
        String host = NotificationIds.getHostPackageName(context);
        if (host != null) {
            context.startService(new Intent(NotificationIds.ACTION_PUSH_SERVICE).setPackage(host));
        }
    }

    /** First start under this SDK version: starts the host's push service and notes the version. */
    public static void checkBindPackages(Context context) {
        checkAndStartPushService(context);
        // 54 matches the push_sdk_version sent in the bind intent.
        context.getSharedPreferences("pst", Context.MODE_PRIVATE).edit().putInt("com.baidu.push.nd_restart", 54).apply();
    }

    /** Asks the push service to bind this app with the saved login value. */
    public static void sendBindIntent(Context context, int bindStatus) {
        Intent intent = g.createMethodIntent(context);
        if (intent == null) {
            // Without a method intent, no bind is attempted.
            return;
        }
        intent.putExtra("method", "method_bind");
        intent.putExtra("bind_name", Build.MODEL);
        intent.putExtra("bind_status", bindStatus);
        intent.putExtra("push_sdk_version", 54);
        intent.putExtra("secret_key", context.getSharedPreferences("pst", Context.MODE_PRIVATE)
                .getString("com.baidu.android.pushservice.PushManager.LONGIN_VALUE", null));
        // Lets the intent reach a package that was never started or was force-stopped.
        intent.setFlags(intent.getFlags() | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        g.sendMethodIntent(context, intent);
    }

    /** Writes a statistics record to the log (there is no statistics server). */
    public static void recordNotificationStats(Context context, ClientInfo client, StatEvent event, AppInfo app) {
        try {
            JSONObject record = new JSONObject().put("action_id", event.actionId).put("app_key", event.appKey)
                    .put("time", event.timestamp).put("network", event.network == null ? "none" : event.network.getTypeName())
                    .put("length", event.messageLength).put("status", event.status).put("push_id", event.pushId)
                    .put("channel_id", event.channelId).put("app_id", app.appId).put("app_id_hash", app.appIdHash)
                    .put("category", app.category).put("source", app.source);
            Log.i("BDPushStats", record.toString());
        } catch (JSONException e) {
            Log.e("BDPushStats", e.toString());
        }
    }

    /**
     * A public message from its JSON: title, description, wifi_only (1: wifi only), support_app and
     * show_if_installed; null when it is not JSON.
     */
    public static PublicMessage parsePublicMessage(Context context, String msgId, String appId, byte[] contents) {
        try {
            JSONObject json = new JSONObject(new String(contents, StandardCharsets.UTF_8));
            PublicMessage msg = new PublicMessage();
            msg.id = msgId;
            msg.title = json.optString("title");
            msg.content = json.optString("description");
            msg.wifiOnly = json.optInt("wifi_only");
            msg.supportPackage = json.optString("support_app");
            msg.showIfInstalled = json.optBoolean("show_if_installed");
            // Missing fields become empty strings, 0 or false rather than an error.
            return msg;
        } catch (JSONException e) {
            logError("PublicMsg", e.toString(), context);
            return null;
        }
    }

    // JPush parts
    /** Saves a push setting (app.device.PrefsStore) where every process reads it. */
    public static void sendStringPush(Context context, String key, String value) {
        // Each helper calls initPrefs first, so none of them depends on an earlier setup.
        app.device.PrefsStore.initPrefs(context);
        app.device.PrefsStore.saveString(key, value);
    }

    public static void sendBooleanPush(Context context, String key, boolean value) {
        app.device.PrefsStore.initPrefs(context);
        app.device.PrefsStore.putBoolean(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        app.device.PrefsStore.initPrefs(context);
        return app.device.PrefsStore.getBoolean(key, defValue);
    }

    /** Ids of the push notifications shown, oldest first. */
    public static final java.util.Queue<Integer> pushIds = new java.util.concurrent.ConcurrentLinkedQueue<>();

    public static int getPushCount() {
        return pushIds.size();
    }

    public static boolean containsPushId(int id) {
        return pushIds.contains(id);
    }

    public static void offerPushId(int id) {
        pushIds.offer(id);
    }

    /** Takes the oldest shown notification's id out of the queue; 0 when it is empty. */
    public static Integer pollPushId() {
        Integer id = pushIds.poll();
        return id == null ? 0 : id;
    }

    public static byte[] readStreamToBytes(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads to the end of the stream; the stream is not closed here.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
