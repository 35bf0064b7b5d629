package app.push.login.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import app.push.helper.PushUtils;
import app.push.login.log.DebugLog;

import java.util.List;

/**
 * Baidu push helpers: notification ids, digests, the debug record, the push host and its components.
 */
public class NotificationIds {
    public static final String ACTION_PUSH_SERVICE = "com.baidu.android.pushservice.action.PUSH_SERVICE";

    public static void recordDebugLog(String msg, Context context) {
        DebugLog.info("BDPushSDK-" + context.getPackageName(), msg);
    }

    public static String digest(String text) {
        return PushUtils.md5Hex(text.getBytes(), false);
    }

    /** One id a message (or icon URL), so the same message replaces its notification. */
    public static int getNotificationId(String msgId) {
        return msgId == null ? 0 : msgId.hashCode();
    }

    /** The package whose Baidu push service runs: this app's when it has one, else the first found. */
    public static String getHostPackageName(Context context) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION_PUSH_SERVICE), 0);
        for (ResolveInfo info : services) {
            if (info.serviceInfo.packageName.equals(context.getPackageName())) {
                return context.getPackageName();
            }
        }
        return services.isEmpty() ? null : services.get(0).serviceInfo.packageName;
    }

    /** A package that carries Baidu's push service. */
    public static boolean isBaiduApp(Context context, String packageName) {
        Intent intent = new Intent(ACTION_PUSH_SERVICE).setPackage(packageName);
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    /** Proxy mode (a phone maker's channel carries the pushes) on or off, and Baidu's push service with it. */
    public static void setEnabled(Context context, boolean proxyMode, boolean serviceEnabled) {
        context.getSharedPreferences("pst", Context.MODE_PRIVATE).edit().putBoolean("proxy_mode", proxyMode).apply();
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, "com.baidu.android.pushservice.PushService"),
                serviceEnabled ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /** A light app's push token, made from its channel and user; empty until both are known. */
    public static String getPushToken(Context context, String channelId, String userId) {
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(userId)) {
            return "";
        }
        return digest(context.getPackageName() + channelId + userId);
    }
}
