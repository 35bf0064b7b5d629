/*
 * Touch listener that reports every event as handled, so none reaches the view's own touch
 * handling.
 */
package app.clean.finish;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes all touch events.
 */
public class TouchConsumeListener implements View.OnTouchListener {
    public TouchConsumeListener(CleaningFragment owner) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
