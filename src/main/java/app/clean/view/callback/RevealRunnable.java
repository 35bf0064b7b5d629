package app.clean.view.callback;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import O00000Oo.O0000OOo.O0000Oo0.O0000o0;
import O00000Oo.O0000OOo.O0000Oo0.O0000oO0;

public class RevealRunnable implements Runnable {
    public final CleanActivity activity;
    public final Boolean visible;

    public RevealRunnable(CleanActivity activity, Boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Animates the determine view over 500 ms. AnimCancelListener then slides out
        // more-function and, when visible is true, stops the spin.
        O0000oO0 animator = O0000o0.O000000o(CleanActivity.getDetermineView(activity));
        animator.O00000Oo(1.0f);
        animator.O00000o0(1.0f);
        animator.O000000o(500L);
        animator.O000000o(new AnimCancelListener(RevealRunnable.this));
        animator.O00000Oo();
    }
}
