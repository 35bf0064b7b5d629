/*
 * Implements the builder by creating a Notification once in the constructor, with the title, the
 * text, the application's icon and the current time; build returns that same object. Only setWhen,
 * setDeleteIntent and setContentIntent change it afterwards, and the other setters do nothing.
 */
package app.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.push.login.log.DebugLog;

public class SystemNotification implements NotificationBuilder {
	public final Notification notification;
	public final Context context;

	public SystemNotification(Context context, String title, String content) {
		this.context = context;
		Notification notification = new Notification.Builder(context)
				.setContentTitle(title)
				.setContentText(content)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setWhen(System.currentTimeMillis())
				.build();
		this.notification = notification;
	}
	@Override
	public Notification build() {
		return notification;
	}


	@Override
	public void setPriority(int paramInt) {
	}

	@Override
	public void setWhen(long when) {
		notification.when = when;
	}

	@Override
	public void setDeleteIntent(PendingIntent paramPendingIntent) {
		notification.deleteIntent = paramPendingIntent;
	}

	@Override
	public void setContentIntent(Intent intent) {
		// Request code for the PendingIntent is the current time in milliseconds cut to its low 32
		// bits, so calls at different milliseconds usually get different codes; it stays 0 if that
		// conversion throws.
		int ram = 0;
		try {
			Long id = System.currentTimeMillis();
			ram = id.intValue();
		} catch (Exception e) {
			DebugLog.error("SystemNotification", e);
		}
		String actionType = intent.getStringExtra("action_type");
		// Only an intent whose action_type extra equals "01" gets a broadcast PendingIntent;
		// otherwise, including when the extra is missing, the content intent is left unchanged.
		if ("01".equals(actionType)) {
			PendingIntent pendingIntent = PendingIntent
					.getBroadcast(context, ram, intent,PendingIntent.FLAG_UPDATE_CURRENT);

			notification.contentIntent = pendingIntent;
		}
	}

	@Override
	public void setSmallIcon(int icon) {
	}

	@Override
	public void setLargeIcon(Bitmap paramBitmap) {
	}

	@Override
	public void setTitle(String paramString) {
	}

	@Override
	public void setContentText(String text) {
	}

	@Override
	public void setDefaults(int paramInt) {
	}

	@Override
	public void setBigPicture(Bitmap paramBitmap) {
	}

}
