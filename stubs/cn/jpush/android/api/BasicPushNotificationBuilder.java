// Stand-in for the JPush SDK's BasicPushNotificationBuilder (not on Maven Central), under the member names the
// app's CustomPushBuilder uses: a notification style that can be saved as text and read back.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import app.lifecycle.NotificationCreator;

public class BasicPushNotificationBuilder extends NotificationCreator {
    /** Its prefix, and the field separator at [3]: hidden strings, left blank. */
    public final String[] strings = {"", "", "", ""};
    /** Notification defaults. */
    public int notificationDefaults;
    /** Notification flags. */
    public int notificationFlags;
    /** Status bar icon. */
    public int statusBarIcon;
    /** The developer's argument. */
    public String developerArg;
    public Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }

    /** Its fields as text. */
    public String fieldsAsText() {
        return notificationDefaults + strings[3] + notificationFlags + strings[3] + statusBarIcon + strings[3] + developerArg;
    }

    /** Reads the fields back, after the prefix at [0]. */
    public void readFields(String[] vals) {
        notificationDefaults = Integer.parseInt(vals[1]);
        notificationFlags = Integer.parseInt(vals[2]);
        statusBarIcon = Integer.parseInt(vals[3]);
        if (5 == vals.length) {
            developerArg = vals[4];
        }
    }

    /** A custom layout; none here. */
    public RemoteViews createContentView(String content, String title) {
        return null;
    }

    @Override
    public RemoteViews buildRemoteViews(String content, String title) {
        return createContentView(content, title);
    }

    @Override
    public String getChannel() {
        return developerArg;
    }

    @Override
    public Notification buildNotification(Notification.Builder builder) {
        if (statusBarIcon != 0) {
            builder.setSmallIcon(statusBarIcon);
        }
        Notification notification = builder.setDefaults(notificationDefaults).build();
        notification.flags |= notificationFlags;
        return notification;
    }

    @Override
    public String toString() {
        return strings[0] + strings[3] + fieldsAsText();
    }
}
