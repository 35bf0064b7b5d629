// Stand-in for the JPush SDK's BasicPushNotificationBuilder (not on Maven Central), under the member names the
// app's CustomPushBuilder uses: a notification style that can be saved as text and read back.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import app.lifecycle.NotificationCreator;

public class BasicPushNotificationBuilder extends NotificationCreator {
    /** Its prefix, and the field separator at [3]: hidden strings, left blank. */
    public final String[] O00000Oo = {"", "", "", ""};
    /** Notification defaults. */
    public int O00000o0;
    /** Notification flags. */
    public int O00000o_4;
    /** Status bar icon. */
    public int O00000oO_4;
    /** The developer's argument. */
    public String O00000oo;
    public Context O0000O0o;

    public BasicPushNotificationBuilder(Context context) {
        O0000O0o = context;
    }

    /** Its fields as text. */
    public String O00000Oo() {
        return O00000o0 + O00000Oo[3] + O00000o_4 + O00000Oo[3] + O00000oO_4 + O00000Oo[3] + O00000oo;
    }

    /** Reads the fields back, after the prefix at [0]. */
    public void O000000o(String[] vals) {
        O00000o0 = Integer.parseInt(vals[1]);
        O00000o_4 = Integer.parseInt(vals[2]);
        O00000oO_4 = Integer.parseInt(vals[3]);
        if (5 == vals.length) {
            O00000oo = vals[4];
        }
    }

    /** A custom layout; none here. */
    public RemoteViews O000000o(String content, String title) {
        return null;
    }

    @Override
    public RemoteViews buildRemoteViews(String content, String title) {
        return O000000o(content, title);
    }

    @Override
    public String getChannel() {
        return O00000oo;
    }

    @Override
    public Notification buildNotification(Notification.Builder builder) {
        if (O00000oO_4 != 0) {
            builder.setSmallIcon(O00000oO_4);
        }
        Notification notification = builder.setDefaults(O00000o0).build();
        notification.flags |= O00000o_4;
        return notification;
    }

    @Override
    public String toString() {
        return O00000Oo[0] + O00000Oo[3] + O00000Oo();
    }
}
