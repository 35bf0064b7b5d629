package app.clean.process.callback;

import androidx.core.view.ViewPropertyAnimatorListener;

import android.view.View;

/**
 * All callbacks do nothing; subclasses override the animator events they need.
 */
public class AttachWatcher implements ViewPropertyAnimatorListener {


    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {

    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
