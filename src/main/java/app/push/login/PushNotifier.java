/*
 * Posts a status-bar notification from public fields (title, text, defaults, sound, vibrate,
 * flags, silent), which callers set before calling showNotification. With no icon URL it builds
 * and posts the Notification at once. Otherwise it hands itself, the context, the intent and the
 * image URL to an IconLoader run on a new thread. drawableToBitmap renders a drawable into a
 * bitmap.
 */
package app.push.login;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import app.push.login.util.NotificationIds;

public class PushNotifier {
    public String title;
    public String text;
    /**
     * Zero means unset, so showNotification keeps DEFAULT_ALL.
     */
    public int defaults;

    public Uri sound;
    public long[] vibrate;
    public int flags;
    public int icon;
    public final String iconUrl;
    public boolean silent = false;

    public PushNotifier(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void showNotification(Context ctx, PendingIntent pendingIntent, String imageUrl) {
        // getIdentifier returns 0 when the app package has no drawable of that name, so the
        // platform star icon is the fallback.
        int resId = ctx.getResources().getIdentifier("bpush_lapp_notification_status_icon", "drawable", ctx.getPackageName());
        if (resId <= 0) {
            resId = android.R.drawable.star_on;
        }
        this.icon = resId;
        // isEmpty treats null and "" alike, so both take the immediate path.
        if (TextUtils.isEmpty(this.iconUrl)) {
            Notification notification = new Notification();
            if (this.silent) {
                notification.defaults = 0;
            } else {
                // DEFAULT_ALL sets every default bit (sound, vibration, lights), and a nonzero
                // defaults field replaces it. Silent mode also skips the sound and vibrate fields.
                notification.defaults = Notification.DEFAULT_ALL;
                if (this.defaults != 0) {
                    notification.defaults = this.defaults;
                }
                if (this.sound != null) {
                    notification.sound = this.sound;
                }
                if (this.vibrate != null) {
                    notification.vibrate = this.vibrate;
                }
            }
            if (this.icon != 0) {
                notification.icon = this.icon;
            }
            // Zero leaves the flags the new Notification already has.
            if (this.flags != 0) {
                notification.flags = this.flags;
            }
            notification.setLatestEventInfo(ctx, this.title, this.text, pendingIntent);
            notification.contentIntent = pendingIntent;
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NotificationIds.getNotificationId(imageUrl), notification);
            // Returning here keeps the immediate path from also starting the loader thread.
            return;
        }
        // An icon URL is set: the notification is built on a background thread
        new Thread(new IconLoadRunnable(new IconLoader(this, ctx, pendingIntent, imageUrl)), "DownNotiIcon").start();
    }

    public final Bitmap drawableToBitmap(Drawable drawable, Context ctx) {
        Bitmap bitmap;
        // Only opaque drawables use RGB_565; all others keep alpha with ARGB_8888.
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            // Drawables without an intrinsic size report -1, which createBitmap rejects with an
            // exception.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
        }
        // 48dp square bounds
        int size = (int) (ctx.getResources().getDisplayMetrics().density * 48.0f);
        // The bitmap keeps the drawable's intrinsic size, but drawing uses these bounds. At
        // density 1.5, size is 72, so a 48x48 drawable is drawn over 72x72 on a 48x48 canvas.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));

        return bitmap;
    }
}
