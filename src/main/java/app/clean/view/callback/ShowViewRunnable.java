/*
 * SpinAnimationListener posts this 300 ms after its animation starts; it shows the wheel that the
 * listener stored on the activity just before posting.
 */
package app.clean.view.callback;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

public class ShowViewRunnable implements Runnable {
    public final SpinAnimationListener listener;

    public ShowViewRunnable(SpinAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CleanActivity.getWheel(listener.activity).setVisibility(View.VISIBLE);
    }
}
