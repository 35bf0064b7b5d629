package app.clean.finish;

import app.util2.Listener;

/**
 * Keeps the UninstallListFragment it was created for; it adds no methods of its own.
 */
public class ActionCallbackAdapter implements Listener {
    public final UninstallListFragment fragment;

    public ActionCallbackAdapter(UninstallListFragment fragment) {
        this.fragment = fragment;
    }
}
