/*
 * Starts the scan display when a view animation starts. It runs a 15 s rotation of the within
 * view, sends a one-time scan request and starts the random-percent ticker. It then reveals the
 * wheel after a delay. The end and repeat callbacks do nothing.
 */
package app.clean.view.callback;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;
import com.weltenex.sd.jy.widget.Wheel;
import com.xj.bj.clean.R;

public class SpinAnimationListener implements Animation.AnimationListener {

    public final CleanActivity activity;

    public SpinAnimationListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Turns from 0 to -8000 degrees in 15000 ms, about 22 counterclockwise turns at a steady
        // rate. CancelAnimRunnable and AnimCancelListener later cancel this stored animator.
        CleanActivity.setAnimator(activity, ObjectAnimator.ofFloat(CleanActivity.getWithinView(activity), "rotation", 0, -8000));
        CleanActivity.getAnimator(activity).setInterpolator(new LinearInterpolator());
        CleanActivity.getAnimator(activity).setDuration(15000L);
        CleanActivity.getAnimator(activity).start();
        // The flag is cleared right after sending message 1, so another start sends no second scan
        // request unless the flag is set again.
        if (CleanActivity.isAnimEnabled(activity)) {
            CleanActivity.getHandler(activity).sendEmptyMessage(1);
            CleanActivity.setAnimEnabled(activity, false);
        }
        CleanActivity.getMemoryInfoView(activity).setVisibility(View.VISIBLE);
        // Seeds progressOffset from progressPercent; CleanHandler's messages 0 and 2 show values
        // derived from it.
        CleanActivity.setProgressOffset(activity, CleanActivity.getProgressPercent(activity));
        CleanActivity.getHandler(activity).sendEmptyMessage(3);
        CleanActivity.setWheel(activity, (Wheel) activity.findViewById(R.id.wheel_iv));
        CleanActivity.getWheel(activity).postDelayed(new ShowViewRunnable(SpinAnimationListener.this), 300L);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
