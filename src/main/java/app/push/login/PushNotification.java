/*
 * Builds a platform Notification from the inherited fields through Notification.Builder. Defaults,
 * sound, vibration and icon are applied only when they are non-zero or non-null, so otherwise the
 * builder keeps its own values. Title and text are always set, even when null.
 */
package app.push.login;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

public class PushNotification
  extends NotificationSpec
{
  @Override
  public Notification buildNotification(Context context)
  {
    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      builder = new Notification.Builder(context);
    } else {
      builder = new Notification.Builder(context);
    }
    int i = this.defaults;
    if (i != 0) {
      builder.setDefaults(i);
    }
    String sound = this.sound;
    if (sound != null) {
      builder.setSound(Uri.parse(sound));
    }
    long[] vibrate = this.vibrate;
    if (vibrate != null) {
      builder.setVibrate(vibrate);
    }
    i = this.smallIcon;
    if (i != 0) {
      builder.setSmallIcon(i);
    }
    builder.setContentTitle(this.title);
    builder.setContentText(this.text);
    Notification notification = builder.build();
    i = this.flags;
    if (i != 0) {
      // Assignment replaces any flags that build() set instead of combining with them.
      notification.flags = i;
    }
    return notification;
  }
}
