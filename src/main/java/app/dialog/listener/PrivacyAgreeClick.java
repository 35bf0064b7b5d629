/*
 * Handles the agree button of the privacy dialog: it stores agreement as true, lets the dialog's
 * listener react, then closes the dialog. The listener receives the dialog and the text view given
 * at construction; with no listener set, only the save and the dismissal happen.
 */
package app.dialog.listener;

import app.clean.view.callback.PrivacyDialogListener;
import app.clean.util2.PreferenceHolder;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;

public class PrivacyAgreeClick implements View.OnClickListener {

    public final PrivacyPolicyDialog policyDialog;
    public final TextView textView;

    public PrivacyAgreeClick(PrivacyPolicyDialog policyDialog, TextView textView) {
        this.policyDialog = policyDialog;
        this.textView = textView;
    }


    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = PreferenceHolder.getInstance().prefs.edit();
        editor.putBoolean("agreement", true);
        // commit writes synchronously, so the flag is already saved when the listener runs.
        editor.commit();
        if (PrivacyPolicyDialog.getPolicyListener(policyDialog) != null) {
            ((PrivacyDialogListener) PrivacyPolicyDialog.getPolicyListener(policyDialog)).onPrivacyClick(policyDialog, textView);
        }
        PrivacyPolicyDialog.alertDialog.dismiss();
    }
}
