/*
 * On each repeat of the animation it is attached to, calls CircularProgress.advance on the given
 * progress view, which moves it forward one cycle.
 */
package app.clean.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weltenex.sd.jy.widget.customview.CircularProgress;

public class ProgressRepeatListener extends AnimatorListenerAdapter {
    public final CircularProgress progress;

    public ProgressRepeatListener(CircularProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        CircularProgress.advance(progress);
    }
}
