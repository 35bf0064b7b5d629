package app.lifecycle;

import android.content.Context;

/** Saves the page records of a pause, in the background. */
public final class SavePageRecordsTask implements Runnable {
    public final PageTracker tracker;
    public final Context context;

    public SavePageRecordsTask(PageTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void run() {
        PageTracker.savePageRecords(tracker, context);
    }
}
