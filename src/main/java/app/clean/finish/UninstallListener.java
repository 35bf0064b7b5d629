/*
 * Selection callback set on the adapter by bindListeners; it holds the fragment it reports to.
 */
package app.clean.finish;

import app.clean.list.adapter.SelectionListener;

public class UninstallListener implements SelectionListener {
    public final UninstallListFragment fragment;

    public UninstallListener(UninstallListFragment fragment) {
        this.fragment = fragment;
    }
}
