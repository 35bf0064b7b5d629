/*
 * Scales the activity's determine view back to full size over 500 ms. It attaches an
 * AnimCancelListener, which reads activity and visible from this runnable.
 */
package app.clean.view.callback;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class RevealRunnable implements Runnable {
    public final CleanActivity activity;
    /**
     * AnimCancelListener reads this when the scale-up ends to decide whether the cylinder spin is
     * stopped.
     */
    public final Boolean visible;

    public RevealRunnable(CleanActivity activity, Boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Only scale is animated; the view's alpha and translation stay as they were.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(CleanActivity.getDetermineView(activity));
        animator.scaleX(1.0f);
        animator.scaleY(1.0f);
        animator.setDuration(500L);
        animator.setListener(new AnimCancelListener(RevealRunnable.this));
        animator.start();
    }
}
