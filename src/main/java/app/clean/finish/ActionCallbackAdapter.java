package app.clean.finish;

import app.util2.Listener;

/**
 * Keeps the UninstallFragment2 it was created for; it adds no methods of its own.
 */
public class ActionCallbackAdapter implements Listener {
    public final UninstallFragment2 fragment;

    public ActionCallbackAdapter(UninstallFragment2 fragment) {
        this.fragment = fragment;
    }
}
