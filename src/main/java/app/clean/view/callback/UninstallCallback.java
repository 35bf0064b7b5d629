/*
 * Holds an UninstallActivity as a Callback implementation and adds no members of its own.
 */
package app.clean.view.callback;

import app.util2.Callback;

import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;

public class UninstallCallback implements Callback {

    public final UninstallActivity activity;

    public UninstallCallback(UninstallActivity activity) {
        this.activity = activity;
    }

}
