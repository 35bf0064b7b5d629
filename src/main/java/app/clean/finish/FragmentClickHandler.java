package app.clean.finish;

import android.view.View;

import app.clean.process.callback.AttachWatcher;

/**
 * Starts the bling animation of CleanFinishFragment on click.
 */
public class FragmentClickHandler extends AttachWatcher {
    public final CleanFinishFragment fragment;

    public FragmentClickHandler(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Every click starts the bling animation, whatever view was clicked.
        CleanFinishFragment.startBlingAnimation(fragment);
    }
}
