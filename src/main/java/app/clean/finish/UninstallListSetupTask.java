package app.clean.finish;

/**
 * Re-attaches views from the root view, then shows the empty state, then binds listeners, in that
 * order.
 */
public class UninstallListSetupTask implements Runnable {
    public final UninstallListFragment owner;

    public UninstallListSetupTask(UninstallListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // bindViews creates the adapter that bindListeners configures, so bindListeners must come
        // after it.
        UninstallListFragment.bindViews(this.owner, UninstallListFragment.getRootView(this.owner));
        UninstallListFragment.showNoData(this.owner);
        UninstallListFragment.bindListeners(this.owner);
    }
}
