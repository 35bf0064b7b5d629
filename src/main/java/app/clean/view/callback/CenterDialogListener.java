/*
 * Handles the two buttons of a centre dialog on the welcome screen: agreeing reopens the privacy
 * dialog, and going back closes the dialog and finishes the activity.
 */
package app.clean.view.callback;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.WelcomeActivity;
import com.weltenex.sd.jy.mvp.view.dialog.CenterDialog;
import com.xj.bj.clean.R;

public class CenterDialogListener implements CenterDialog.ClickListener {

    public final WelcomeActivity activity;

    public CenterDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onDialogClick(CenterDialog centerDialog, View view) {
        int id = view.getId();
        // Any view other than the agree or back button falls through and does nothing.
        if (id != R.id.dialog_tv_agree) {
            if (id == R.id.dialog_tv_back) {
                // The dismiss is skipped once the activity is finishing; the finish call itself
                // still runs.
                if (!this.activity.isFinishing()) {
                    centerDialog.dismiss();
                }
                this.activity.finish();
            }
        } else {
            WelcomeActivity.openPrivacyDialog(this.activity);
            if (!this.activity.isFinishing()) {
                centerDialog.dismiss();
            }
        }
    }

}
