package app.clean.finish;

/**
 * Re-attaches views from the root view, then shows the empty state, then binds listeners, in that
 * order.
 */
public class RefreshTask implements Runnable {
    public final UninstallFragment2 owner;

    public RefreshTask(UninstallFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        UninstallFragment2.bindViews(this.owner, UninstallFragment2.getRootView(this.owner));
        UninstallFragment2.showNoData(this.owner);
        UninstallFragment2.bindListeners(this.owner);
    }
}
