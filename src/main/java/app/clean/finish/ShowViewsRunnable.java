/*
 * Task that starts the finish screen's entrance animator. If building or starting it throws, the
 * catch sets each animated view straight to its end values instead.
 */
package app.clean.finish;

import app.animation.view.ViewHelper;

/**
 * Runs the entrance animation; if it fails, puts the views straight into their final state.
 */
public class ShowViewsRunnable implements Runnable {
    public final CleanFinishFragment fragment;

    public ShowViewsRunnable(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            CleanFinishFragment.buildEntranceAnimator(fragment).start();
        } catch (Exception ignored) {
            ViewHelper.setAlpha(CleanFinishFragment.getSunCenterView(fragment), 1.0f);
            ViewHelper.setAlpha(CleanFinishFragment.getSuccessSizeView(fragment), 1.0f);
            ViewHelper.setAlpha(CleanFinishFragment.getHistoryView(fragment), 1.0f);
            ViewHelper.setAlpha(CleanFinishFragment.getSunView(fragment), 1.0f);
            ViewHelper.setRotation(CleanFinishFragment.getSunView(fragment), 0.0f);
            ViewHelper.setTranslationY(CleanFinishFragment.getContentView(fragment), 0.0f);
        }
    }
}
