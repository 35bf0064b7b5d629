package app.clean.view.callback;

import android.view.View;
import android.widget.ImageView;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import O00000Oo.O0000OOo.O0000Oo0.O0000o0;
import O00000Oo.O0000OOo.O0000Oo0.O0000oO0;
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
        O0000oO0 animator;
        AttachWatcher listener;
        // Both branches set identical animator values. HideOnClickListener also cancels the spin
        // and shows the result, while HideViewListener only hides the view.
        if (fadeIn) {
            animator = O0000o0.O000000o(view);
            animator.O00000Oo(0.3F);
            animator.O00000o0(0.3F);
            animator.O000000o(0.3F);
            animator.O00000o(startScale);
            animator.O00000oO(endScale);
            animator.O000000o(450L);
            listener = new HideOnClickListener(ViewFadeRunnable.this);
        } else {
            animator = O0000o0.O000000o(view);
            animator.O00000Oo(0.3F);
            animator.O00000o0(0.3F);
            animator.O000000o(0.3F);
            animator.O00000o(startScale);
            animator.O00000oO(endScale);
            animator.O000000o(450L);
            listener = new HideViewListener(this);
        }
        animator.O000000o(listener);
        animator.O00000Oo();
    }
}
