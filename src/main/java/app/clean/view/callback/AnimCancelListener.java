/*
 * Watches the determine-view scale-up that RevealRunnable starts. At start it hides the
 * memory-info text. At end it slides the animation layout up and may stop the cylinder spin.
 */
package app.clean.view.callback;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import app.clean.process.callback.AttachWatcher;

public class AnimCancelListener extends AttachWatcher {
    public final RevealRunnable reveal;

    public AnimCancelListener(RevealRunnable reveal) {
        this.reveal = reveal;
    }

    @Override
    public void onAnimationEnd(final View view) {
        CleanActivity.slideUpAnimLayout(reveal.activity);
        // The spin is stopped only when reveal.visible is true and the cylinder view still has an
        // animation attached.
        if (reveal.visible && CleanActivity.getCylinderView(reveal.activity).getAnimation() != null) {
            CleanActivity.getCylinderView(reveal.activity).clearAnimation();
            CleanActivity.getAnimator(reveal.activity).cancel();
        }
    }

    @Override
    public void onAnimationStart(final View view) {
        CleanActivity.getMemoryInfoView(reveal.activity).setVisibility(View.INVISIBLE);
        Log.i("CleanActivity", "onAnimationStart: " + SystemClock.currentThreadTimeMillis());
    }
}
