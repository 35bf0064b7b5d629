/*
 * One-shot layout listener that waits until the idle view has been measured, logs its width, and
 * shifts the view so its centre sits at half the content width.
 */
package app.clean.finish;

import android.util.Log;
import android.view.ViewTreeObserver;

import app.util.MessageFormatter;

/**
 * Centers the idle view horizontally once it has been measured,
 * then removes itself from the view tree observer.
 */
public class CenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CleanFinishFragment fragment;

    public CenterLayoutListener(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Log.d("CleanOverFragment", MessageFormatter.newBuilder("fl_idle.getMeasuredWidth():")
                .append(CleanFinishFragment.getIdleView(fragment).getMeasuredWidth())
                .toString());
        int contentWidth = CleanFinishFragment.getContentWidth(fragment);
        // Both halves use integer division, so a content width of 1080 and a view width of 301
        // give 540 - 150 = 390 px of translation.
        CleanFinishFragment.getIdleView(fragment).setTranslationX((float) (contentWidth / 2 - CleanFinishFragment.getIdleView(fragment).getMeasuredWidth() / 2));
        // Removed after the first pass so later layouts do not move the view again.
        CleanFinishFragment.getIdleView(fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
