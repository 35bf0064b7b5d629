/*
 * The end listener ViewFadeRunnable picks when fadeIn is true. It schedules the spin cancel, then
 * hides the faded view and calls showDetermine with false.
 */
package app.clean.view.callback;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import app.clean.process.callback.AttachWatcher;

public class HideAndShowResultListener extends AttachWatcher {
    public final ViewFadeRunnable runnable;

    public HideAndShowResultListener(ViewFadeRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(final View view) {
        runnable.view.setVisibility(View.GONE);
        CleanActivity.showDetermine(runnable.activity, false);
    }

    @Override
    public void onAnimationStart(final View view) {
        // The 1000 ms delay counts from the start of the 450 ms fade, so the spin is cancelled
        // after the fade has run its course.
        CleanActivity.getHandler(runnable.activity).postDelayed(new CancelAnimRunnable(HideAndShowResultListener.this), 1000L);
    }
}
