/*
 * Records the user's answer to the privacy policy dialog in shared preferences under "agreement".
 * Agreeing stores true and opens the main screen. Disagreeing stores false and brings back the
 * centre dialog. Both answers then clear the activity's policy dialog reference.
 */
package app.clean.view.callback;

import android.content.SharedPreferences;
import android.view.View;

import app.clean.util2.PreferenceHolder;
import com.weltenex.sd.jy.mvp.view.activity.WelcomeActivity;
import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;
import com.xj.bj.clean.R;

public class PrivacyDialogListener implements PrivacyPolicyDialog.PolicyListener {

    public final WelcomeActivity activity;

    public PrivacyDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrivacyClick(PrivacyPolicyDialog dialog, View view) {
        int id = view.getId();
        // The agree branch writes the preference before openMain, and commit() writes
        // synchronously, so the value is saved by the time the main screen opens.
        if (id != R.id.sa_agree) {
            if (id == R.id.sa_disagree) {
                WelcomeActivity.openCenterDialog(this.activity);
                SharedPreferences.Editor edit = PreferenceHolder.getInstance().prefs.edit();
                edit.putBoolean("agreement", false);
                edit.commit();
            } else {
                // Clicks on other views return here, so the policy dialog reference is kept.
                return;
            }
        } else {
            SharedPreferences.Editor edit = PreferenceHolder.getInstance().prefs.edit();
            edit.putBoolean("agreement", true);
            edit.commit();
            WelcomeActivity.openMain(this.activity);
        }
        // Reached only after an agree or disagree click.
        WelcomeActivity.setPolicyDialog(this.activity, null);
    }

}
