package app.lifecycle;

import android.content.Context;

import app.payload.DownloadTask;

/** Shows a notification away from the push service's main thread. */
public final class LaunchRunnable implements Runnable {
    public final Context context;
    public final DownloadTask message;

    public LaunchRunnable(Context context, DownloadTask message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        NotificationHelper.showNotification(context, message);
    }
}
