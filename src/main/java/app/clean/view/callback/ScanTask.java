/*
 * Runs on ThreadPools.EXECUTOR for CleanHandler's message 1. It casts the presenter to
 * ProcessCleaner, which throws ClassCastException if it is not one, and calls clean(activity,
 * true).
 */
package app.clean.view.callback;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import app.clean.process.impl.ProcessCleaner;

public class ScanTask implements Runnable {
    public final CleanHandler handler;

    public ScanTask(CleanHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ProcessCleaner cleaner = (ProcessCleaner) CleanActivity.getPresenter(handler.activity);
        cleaner.clean(handler.activity, true);
    }
}
