package app.download.service;

import android.content.Context;

/** The heartbeat's pass over the local notifications: shows the overdue ones, schedules those soon due. */
public final class StartRunnable implements Runnable {
    public final MessageScheduler scheduler;
    public final Context context;

    public StartRunnable(MessageScheduler scheduler, Context context) {
        this.scheduler = scheduler;
        this.context = context;
    }

    @Override
    public void run() {
        MessageScheduler.dispatchExpiredFor(scheduler, context);
        scheduler.dispatchDue(context);
    }
}
