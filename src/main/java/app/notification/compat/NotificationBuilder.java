/*
 * Declares what a platform notification wrapper offers: setters for content, icons, timing,
 * defaults, priority and intents, and build, which hands back the Notification.
 */
package app.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Wraps a platform Notification; build returns the notification that the setters act on.
 */
public interface NotificationBuilder
{
  public android.app.Notification build();
  
  public void setPriority(int paramInt);
  
  public void setDeleteIntent(PendingIntent paramPendingIntent);
  
  /**
   * Takes a plain Intent rather than a PendingIntent, so each implementation decides how to wrap
   * it.
   */
  public void setContentIntent(Intent paramIntent);
  
  public void setSmallIcon(int icon);
  
  public void setLargeIcon(Bitmap paramBitmap);
  
  public void setTitle(String paramString);
  
  public void setContentText(String text);
  
  public void setWhen(long when);
  
  public void setDefaults(int paramInt);
  
  public void setBigPicture(Bitmap paramBitmap);
}
