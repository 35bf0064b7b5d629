package app.clean.view.callback;

import android.view.View;
import android.widget.ImageView;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.clean.process.callback.AttachWatcher;

/**
 * Animates an ImageView over 450 ms with the given startScale and endScale. fadeIn decides only
 * which end listener is used.
 */
public class ViewFadeRunnable implements Runnable {
    public final CleanActivity activity;
    public final boolean fadeIn;
    public final float startScale;
    public final float endScale;
    public final ImageView view;

    public ViewFadeRunnable(CleanActivity activity, ImageView view, boolean fadeIn, float startScale, float endScale) {
        this.activity = activity;
        this.view = view;
        this.fadeIn = fadeIn;
        this.startScale = startScale;
        this.endScale = endScale;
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
            animator.translationX(startScale);
            animator.translationY(endScale);
            animator.setDuration(450L);
            listener = new HideAndShowResultListener(ViewFadeRunnable.this);
        } else {
            animator = ViewCompat.animate(view);
            animator.scaleX(0.3F);
            animator.scaleY(0.3F);
            animator.alpha(0.3F);
            animator.translationX(startScale);
            animator.translationY(endScale);
            animator.setDuration(450L);
            listener = new HideViewListener(this);
        }
        animator.setListener(listener);
        animator.start();
    }
}
