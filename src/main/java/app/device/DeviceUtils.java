package app.device;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import app.core.DeviceInfo;
import app.core.PushInitializer;
import app.download.service.WakeLockHolder;
import app.payload.NotificationMessage;
import app.payload.RichMessage;

import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.ui.PushActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Device and manifest helpers of the push SDK.
 */
public final class DeviceUtils {
    /** Actions, permission and radio names, log texts: hidden strings, left blank. */
    public static final String[] strings = new String[126];
    /**
     * Device ID is cached after the first lookup.
     */
    public static PushReceiver pushReceiver;
    public static String deviceId;
    /** Permissions push needs; those it may use; those the collectors use. */
    public static final ArrayList<String> requiredPermissions = new ArrayList<>(Arrays.asList(
            Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK, Manifest.permission.ACCESS_NETWORK_STATE));
    public static final List<String> optionalPermissions = Arrays.asList(
            Manifest.permission.VIBRATE, Manifest.permission.READ_PHONE_STATE);
    public static final List<String> collectorPermissions = Arrays.asList(Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

    static {
        Arrays.fill(strings, "");
    }

    /**
     * True when a service for the class can be resolved, which normally means the manifest
     * declares it.
     */
    public static boolean hasService(Context context, Class<?> cls) {
        return !context.getPackageManager().queryIntentServices(new Intent(context, cls), 0).isEmpty();
    }

    public static boolean hasServiceAction(Context context, String action, boolean withCategory) {
        return !context.getPackageManager().queryIntentServices(packageIntent(context, action, withCategory), 0).isEmpty();
    }

    public static boolean hasBroadcastReceiverAction(Context context, String action, boolean withCategory) {
        return !context.getPackageManager().queryBroadcastReceivers(packageIntent(context, action, withCategory), 0).isEmpty();
    }

    /**
     * setPackage keeps resolution inside this app. The optional category is the app's own package
     * name.
     */
    static Intent packageIntent(Context context, String action, boolean withCategory) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        if (withCategory) {
            intent.addCategory(context.getPackageName());
        }
        return intent;
    }

    /** Whether the manifest declares the receiver. */
    public static boolean isReceiverRegistered(Context context, String className) {
        try {
            context.getPackageManager().getReceiverInfo(new ComponentName(context.getPackageName(), className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // During a binder call this checks the calling process as well as this one.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isDebugSigned(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The app key from the manifest's meta-data. */
    public static String getMetaDataValue(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when there is no meta-data, the key is absent, or the package cannot be found.
            return metaData == null ? null : metaData.getString(PushInitializer.decodedStrings[13]);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void refreshDeviceIds(Context context) {
        // Clears the cache first, so the ID is read again from Settings.
        deviceId = null;
        resolveDeviceId(context);
    }

    public static String resolveDeviceId(Context context) {
        // Only the first call reads Settings. Later calls return the cached value, even if it was
        // null.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    public static void acquireWakeLock(Context context) {
        WakeLockHolder holder = WakeLockHolder.getInstance();
        // The lock is created once and then reused.
        if (holder.wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            holder.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DeviceUtils.class.getName());
        }
        // Wake locks count acquires by default, so checking isHeld keeps to one acquire that a
        // single release can undo.
        if (!holder.wakeLock.isHeld()) {
            holder.wakeLock.acquire();
        }
    }

    public static void releaseWakeLock() {
        WakeLockHolder holder = WakeLockHolder.getInstance();
        // Does nothing when the lock was never created or is not held.
        if (holder.wakeLock != null && holder.wakeLock.isHeld()) {
            holder.wakeLock.release();
        }
    }

    static NetworkInfo networkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = networkInfo(context);
        return info != null && info.isConnected();
    }

    /** The active network's type (ConnectivityManager.TYPE_*), -1 without one. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = networkInfo(context);
        // Returns -1 when there is no connectivity service or no active network.
        return info == null ? -1 : info.getType();
    }

    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = networkInfo(context);
        // Returns "" when there is no network, so a lost connection reads as its own type.
        return info == null ? "" : info.getTypeName();
    }

    /** Arms the heartbeat alarm, which AlarmReceiver passes to the push service. */
    public static void scheduleAlarm(Context context) {
        // Seconds to milliseconds. The default of 300 gives 300000 ms.
        long interval = DeviceInfo.getHeartbeatInterval() * 1000L;
        // The same request code and intent give the same PendingIntent, so setting it again
        // replaces the earlier alarm instead of adding one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm fires one interval from now. Inexact repeating lets the system batch the
        // alarms, so the timing can drift.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pi);
    }

    /** Opens the message's rich page. */
    public static Intent createActionIntent(Context context, NotificationMessage message) {
        // NEW_TASK is needed to start an activity from a non-activity context.
        Intent intent = new Intent(context, PushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (message instanceof RichMessage && ((RichMessage) message).actionUrl != null) {
            intent.setData(Uri.parse(((RichMessage) message).actionUrl));
        }
        return intent;
    }

    /** Opens the push page, or else the message's app. */
    public static Intent createNotificationIntent(Context context, NotificationMessage message, boolean pushPage) {
        if (pushPage) {
            return new Intent(context, PushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A blank target package falls back to this app.
        String pkg = StringUtils.isBlank(message.targetPackage) ? context.getPackageName() : message.targetPackage;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // Falls back to an empty intent when the package has no launch activity.
        return (intent == null ? new Intent() : intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Whether now lies in the silence time, saved as "hour minute hour minute" numbers. */
    public static boolean isInQuietHours(Context context) {
        PrefsStore.initPrefs(context);
        String silence = PrefsStore.getString(DeviceInfo.strings[8], null);
        if (StringUtils.isBlank(silence)) {
            return false;
        }
        // Any run of non-digits separates the numbers, so "22:30-7:00" is read as 22, 30, 7, 0.
        String[] parts = silence.trim().split("\\D+");
        if (parts.length < 4) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        int end = Integer.parseInt(parts[2]) * 60 + Integer.parseInt(parts[3]);
        // A start after the end means the window wraps past midnight. For 22:30 to 7:00, start is
        // 1350 and end is 420: 23:00 (1380) is inside and 7:00 (420) is not, because the end is
        // exclusive.
        return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
    }
}
