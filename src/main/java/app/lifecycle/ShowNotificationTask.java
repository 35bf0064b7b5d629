package app.lifecycle;

import android.content.Context;

import app.payload.NotificationMessage;

/** Shows a notification away from the push service's main thread. */
public final class ShowNotificationTask implements Runnable {
    public final Context context;
    public final NotificationMessage message;

    public ShowNotificationTask(Context context, NotificationMessage message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        NotificationHelper.showNotification(context, message);
    }
}
