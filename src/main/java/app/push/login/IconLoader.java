package app.push.login;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;

import app.push.login.log.DebugLog;
import app.push.login.util.NotificationIds;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a light-app notification's icon and then posts the notification with it.
 */
public class IconLoader {
    public final PushNotifier notifier;
    public final Context context;
    public final PendingIntent pendingIntent;
    public final String imageUrl;

    public IconLoader(PushNotifier notifier, Context context, PendingIntent pendingIntent, String imageUrl) {
        this.notifier = notifier;
        this.context = context;
        this.pendingIntent = pendingIntent;
        this.imageUrl = imageUrl;
    }

    public static void loadIcon(IconLoader loader) {
        PushNotifier notifier = loader.notifier;
        Notification.Builder builder = new Notification.Builder(loader.context)
                .setContentTitle(notifier.title).setContentText(notifier.text)
                .setSmallIcon(notifier.icon).setContentIntent(loader.pendingIntent);
        // A failed download still posts the notification, without the large icon.
        try (InputStream in = new URL(notifier.iconUrl).openStream()) {
            Drawable icon = Drawable.createFromStream(in, notifier.iconUrl);
            if (icon != null) {
                builder.setLargeIcon(notifier.drawableToBitmap(icon, loader.context));
            }
        } catch (Exception e) {
            DebugLog.error("DownNotiIcon", e);
        }
        if (!notifier.silent) {
            builder.setDefaults(notifier.defaults != 0 ? notifier.defaults : Notification.DEFAULT_ALL);
            if (notifier.sound != null) {
                builder.setSound(notifier.sound);
            }
            if (notifier.vibrate != null) {
                builder.setVibrate(notifier.vibrate);
            }
        }
        Notification notification = builder.build();
        if (notifier.flags != 0) {
            notification.flags = notifier.flags;
        }
        ((NotificationManager) loader.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NotificationIds.getNotificationId(loader.imageUrl), notification);
    }
}
