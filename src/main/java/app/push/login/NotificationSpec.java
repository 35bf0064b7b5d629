/*
 * Holds serializable notification settings (title, text, icon, sound, vibration, defaults, flags)
 * that each subclass turns into a platform Notification.
 */
package app.push.login;

import android.app.Notification;
import android.content.Context;

import java.io.Serializable;

public abstract class NotificationSpec
  implements Serializable
{
  public int defaults;
  public int flags;
  public int smallIcon;
  public String sound;
  public String text;
  public String title;
  public long[] vibrate;

  public abstract Notification buildNotification(Context context);
}
