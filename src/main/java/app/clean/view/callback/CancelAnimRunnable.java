/*
 * HideAndShowResultListener posts this one second after its fade starts; it clears the cylinder
 * view's animation and cancels the rotation animator stored on the activity.
 */
package app.clean.view.callback;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

public class CancelAnimRunnable implements Runnable {
    public final HideAndShowResultListener listener;

    public CancelAnimRunnable(HideAndShowResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CleanActivity.getCylinderView(listener.runnable.activity).clearAnimation();
        CleanActivity.getAnimator(listener.runnable.activity).cancel();
    }
}
