/*
 * The end listener ViewFadeRunnable uses when fadeIn is false; it only sets the faded view to GONE
 * and leaves the spin running.
 */
package app.clean.view.callback;

import android.view.View;

import app.clean.process.callback.AttachWatcher;

public class HideViewListener extends AttachWatcher {
    public final ViewFadeRunnable runnable;

    public HideViewListener(ViewFadeRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(final View view) {
        runnable.view.setVisibility(View.GONE);
    }
}
