package app.lifecycle;

import android.content.Context;

public final class ReportSessionTask implements Runnable {
    public final Context context;
    public final PageTracker tracker;

    public ReportSessionTask(PageTracker pageTracker, Context context) {
        this.tracker = pageTracker;
        this.context = context;
    }

    @Override
    public final void run() {
        PageTracker.reportSession(this.tracker, this.context);
    }
}
