package app.core;

import android.content.Context;

import app.device.PrefsStore;
import app.push.helper.PushUtils;

import java.util.Arrays;

/**
 * The push SDK's settings: app key, registration, switches and limits, kept in {@link PrefsStore}.
 */
public class DeviceInfo {
    /**
     * Preference keys, hidden strings left blank. Besides the callers' own: 0 user id, 1 prefix of a
     * saved notification builder, 2 password, 4 push stopped, 7 heartbeat interval, 9 report interval,
     * 10 network check, 11 crash reports, 13 device report.
     */
    public static final String[] strings = new String[79];
    public static String appKey;
    public static long heartbeatId;
    public static int sid;

    static {
        // Every key is "" until it is filled in.
        Arrays.fill(strings, "");
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    /** The registered user id. */
    public static long getUserId() {
        // 0 means the device is not registered.
        return PrefsStore.getLong(strings[0], 0L);
    }

    /** The registered user's password. */
    public static String getPassword() {
        return PrefsStore.getString(strings[2], "");
    }

    /** Drops the registration, e.g. after the app key changed. */
    public static void resetSession() {
        // Clears user id, password and strings[49] together, so no half registration is left
        // behind.
        PrefsStore.putLong(strings[0], 0L);
        PrefsStore.saveString(strings[2], "");
        PrefsStore.saveString(strings[49], "");
    }

    /** The id of the next heartbeat request. */
    public static Long getHeartbeatId() {
        // Pre-increments, so the first id is 1. The counter is not saved and starts again with
        // each process.
        return ++heartbeatId;
    }

    /** The session id the server gave at login. */
    public static int getSid() {
        return sid;
    }

    public static void setPushStatus(Context context, int stopped) {
        PushUtils.sendIntPush(context, strings[4], stopped);
    }

    /** Greater than 0 while push is stopped. */
    public static int getPushStopped(Context context) {
        // Loads the preferences first, so this works before the SDK has been set up elsewhere.
        PrefsStore.initPrefs(context);
        return PrefsStore.getInt(strings[4], 0);
    }

    /** Saves a custom notification builder under its id. */
    public static void saveNotificationBuilder(Context context, String builderId, String builder) {
        PushUtils.sendStringPush(context, strings[1] + builderId, builder);
    }

    /** How many push notifications may be shown at once. */
    public static int getPushCountLimit(Context context) {
        PrefsStore.initPrefs(context);
        // Defaults to 5 notifications.
        return PrefsStore.getInt(strings[45], 5);
    }

    /** The heartbeat interval in seconds. */
    public static int getHeartbeatInterval() {
        // Defaults to 300 seconds, which is 5 minutes.
        return PrefsStore.getInt(strings[7], 300);
    }

    public static boolean isReportEnabled() {
        return PrefsStore.getBoolean(strings[13], false);
    }

    public static long getReportInterval() {
        // In milliseconds. The default 86400000 is 24 hours.
        return PrefsStore.getLong(strings[9], 86400000L);
    }

    public static boolean isCheckEnabled(Context context) {
        PrefsStore.initPrefs(context);
        return PrefsStore.getBoolean(strings[10], false);
    }

    /** Crash reports on. */
    public static boolean isCrashReportEnabled() {
        // On unless it has been switched off.
        return PrefsStore.getBoolean(strings[11], true);
    }

    public static boolean isInitialized() {
        // True only once PrefsStore has been given a context.
        return PrefsStore.context != null;
    }

    /** The report time of a record, in seconds. */
    public static long getReportTime() {
        // Truncates milliseconds to whole seconds, so 12345 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }
}
