// Stand-in for Baidu push SDK's PushServiceReceiver (com.baidu.android.pushservice.PushServiceReceiver):
// shows private and rich-media messages as notifications whose click goes to the push service.
package com.baidu.android.pushservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.push.login.message.PushMessage;
import app.push.login.util.NotificationIds;

public class PushServiceReceiver {

    /** The rich-media download callback; its toasts show in this context. */
    public static class RichMediaCallback {
        public Context context;
    }

    /** A private message. */
    public static void showPrivateNotification(Context context, String title, String content, PushMessage message, String secret, String appId) {
        notify(context, title, content, message, appId, "com.baidu.android.pushservice.action.notification.CLICK");
    }

    /** A rich-media message. */
    public static void showRichMediaNotification(Context context, String title, String content, PushMessage message, String appId) {
        notify(context, title, content, message, appId, "com.baidu.android.pushservice.action.media.CLICK");
    }

    private static void notify(Context context, String title, String content, PushMessage message, String appId, String action) {
        int id = NotificationIds.getNotificationId(message.content);
        Intent click = new Intent(context, PushService.class).setAction(action)
                .setData(Uri.parse("content://" + appId + "/" + id))
                .putExtra("app_id", appId).putExtra("message", message.content);
        Notification notification = new Notification.Builder(context)
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(android.R.drawable.ic_menu_info_details)
                .setContentIntent(PendingIntent.getService(context, 0, click, 0))
                .setAutoCancel(true).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
