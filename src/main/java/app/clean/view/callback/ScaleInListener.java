/*
 * At animation start, grows the more-function layout from zero width to full over 500 ms and sets
 * the button text from the status text. One second after the end, it posts FinishActivityRunnable,
 * which closes the activity.
 */
package app.clean.view.callback;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.clean.process.callback.AttachWatcher;

public class ScaleInListener extends AttachWatcher {
    public final CleanActivity activity;

    public ScaleInListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final View view) {
        CleanActivity.getHandler(activity).postDelayed(new FinishActivityRunnable(ScaleInListener.this), 1000L);
    }

    @Override
    public void onAnimationStart(final View view) {
        // Scale X goes to 0 before the layout becomes visible, so it never shows at full width
        // before growing.
        CleanActivity.getMoreFunctionLayout(activity).setScaleX(0f);
        CleanActivity.getMoreFunctionLayout(activity).setVisibility(View.VISIBLE);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(CleanActivity.getMoreFunctionLayout(activity));
        animator.scaleX(1.0f);
        animator.setDuration(500L);
        animator.start();
        CleanActivity.getMoreFunctionButton(activity).setText(CleanActivity.getStatusText(activity));
    }
}
