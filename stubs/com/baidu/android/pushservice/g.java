// Stand-in for Baidu push SDK's service helper com.baidu.android.pushservice.g: registration through a
// phone maker's push channel, and method intents to the running Baidu push service.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import app.push.login.util.NotificationIds;

public class g {

    /** Huawei's channel (its SDK is not here): the registration is recorded. */
    public static void registerHuawei(Context context) {
        vendor(context, "huawei");
    }

    /** Xiaomi's channel (its SDK is not here): the registration is recorded. */
    public static void registerXiaomi(Context context) {
        vendor(context, "xiaomi");
    }

    private static void vendor(Context context, String maker) {
        context.getSharedPreferences("pst", Context.MODE_PRIVATE).edit().putString("proxy_register", maker).apply();
    }

    /** A method intent for the host's push service, or null when no app runs one. */
    public static Intent createMethodIntent(Context context) {
        String host = NotificationIds.getHostPackageName(context);
        if (host == null) {
            return null;
        }
        return new Intent("com.baidu.android.pushservice.action.METHOD")
                .setClassName(host, PushService.class.getName())
                .putExtra("pkg_name", context.getPackageName());
    }

    public static void sendMethodIntent(Context context, Intent intent) {
        context.startService(intent);
    }
}
