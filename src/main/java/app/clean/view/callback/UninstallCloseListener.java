/*
 * Finishes the uninstall activity when the clicked view is pressed.
 */
package app.clean.view.callback;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;

public class UninstallCloseListener implements View.OnClickListener {

    public final UninstallActivity activity;

    public UninstallCloseListener(UninstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}
