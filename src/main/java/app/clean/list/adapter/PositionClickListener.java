/*
 * Handles a tap on an installed-app row by asking the uninstall list fragment, reached through the
 * adapter's action callback, to uninstall the app at the captured position.
 */
package app.clean.list.adapter;

import android.view.View;

import app.clean.finish.ActionCallbackAdapter;
import app.clean.finish.UninstallListFragment;
import app.util2.AppInfo;
import app.util2.Listener;

public class PositionClickListener implements View.OnClickListener {
    /**
     * Fixed at bind time; each rebind creates a new listener that holds the current position.
     */
    public final int position;
    public final InstalledAppAdapter adapter;

    public PositionClickListener(InstalledAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Listener listener = this.adapter.actionCallback;
        AppInfo info = this.adapter.apps.get(this.position);
        // adapter.actionCallback must be an ActionCallbackAdapter, or this cast throws.
        UninstallListFragment.uninstallAt(((ActionCallbackAdapter) listener).fragment, position);
    }
}
