package app.clean.finish;

import android.view.View;

import app.clean.process.callback.AttachWatcher;

/**
 * Starts the bling animation of CleanFinishFragment when the idle view's animation ends.
 */
public class BlingStartListener extends AttachWatcher {
    public final CleanFinishFragment fragment;

    /**
     * The fragment is held until this watcher is dropped, and is passed to the static starter when
     * the animation ends.
     */
    public BlingStartListener(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(View view) {
        // The idle view's animation has ended: the bling plays.
        CleanFinishFragment.startBlingAnimation(fragment);
    }
}
