package app.clean.view.callback;

import android.view.View;
import android.widget.ImageView;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.clean.process.callback.AttachWatcher;

/**
 * Animates an ImageView over 450 ms towards the translation targetX, targetY. fadeIn decides only
 * which end listener is used.
 */
public class ViewFadeRunnable implements Runnable {
    public final CleanActivity activity;
    public final boolean fadeIn;
    public final float targetX;
    public final float targetY;
    public final ImageView view;

    public ViewFadeRunnable(CleanActivity activity, ImageView view, boolean fadeIn, float targetX, float targetY) {
        this.activity = activity;
        this.view = view;
        this.fadeIn = fadeIn;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        // The view is made visible first, because it may have been hidden by an earlier run.
        view.setVisibility(View.VISIBLE);
        ViewPropertyAnimatorCompat animator;
        AttachWatcher listener;
        // Both branches set identical animator values. HideAndShowResultListener also cancels
        // the spin and shows the result, while HideViewListener only hides the view.
        if (fadeIn) {
            animator = ViewCompat.animate(view);
            animator.scaleX(0.3F);
            animator.scaleY(0.3F);
            animator.alpha(0.3F);
            animator.translationX(targetX);
            animator.translationY(targetY);
            animator.setDuration(450L);
            listener = new HideAndShowResultListener(ViewFadeRunnable.this);
        } else {
            animator = ViewCompat.animate(view);
            animator.scaleX(0.3F);
            animator.scaleY(0.3F);
            animator.alpha(0.3F);
            animator.translationX(targetX);
            animator.translationY(targetY);
            animator.setDuration(450L);
            listener = new HideViewListener(this);
        }
        animator.setListener(listener);
        animator.start();
    }
}
