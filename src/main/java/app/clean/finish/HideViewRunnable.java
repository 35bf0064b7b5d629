/*
 * Task that hides the bling view with GONE, so it stops drawing and also gives up its layout
 * space.
 */
package app.clean.finish;

import android.view.View;

/**
 * Hides the bling view of CleanFinishFragment.
 */
public class HideViewRunnable implements Runnable {
    public final CleanFinishFragment fragment;

    public HideViewRunnable(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CleanFinishFragment.getBlingView(fragment).setVisibility(View.GONE);
    }
}
