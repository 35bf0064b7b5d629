/*
 * MvpView sub-interface that adds no methods of its own.
 */
package ui.contract;

import app.ui.base.MvpView;

public interface CleanContract extends MvpView {
}
