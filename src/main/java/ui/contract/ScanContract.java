/*
 * MvpView sub-interface declaring nothing beyond what MvpView brings.
 */
package ui.contract;

import app.ui.base.MvpView;

public interface ScanContract extends MvpView {
}
