/*
 * Launch screen that chooses between the privacy consent flow and the main flow. onCreate
 * initialises the shared PreferenceHolder singleton once with the application context and default
 * SharedPreferences, then reads the "agreement" flag: when false it shows the privacy dialog,
 * otherwise it schedules the main task after a one-second delay. The static open and set methods
 * take the activity as an argument and call the matching instance member, so callback classes
 * holding a WelcomeActivity can drive the same flow.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.clean.view.callback.CenterDialogListener;
import app.clean.view.callback.PrivacyDialogListener;
import app.clean.view.callback.WelcomeLoginTask;
import app.clean.util2.PreferenceHolder;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.weltenex.sd.jy.mvp.view.dialog.CenterDialog;
import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;
import com.xj.bj.clean.R;

public class WelcomeActivity extends Activity {
    public PrivacyPolicyDialog policyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        PreferenceHolder holder = PreferenceHolder.getInstance();
        // Filled only when empty, so later launches in the same process reuse the first context
        // and preferences.
        if (holder.context == null) {
            holder.context = getApplicationContext();
            holder.prefs = PreferenceManager.getDefaultSharedPreferences(holder.context);
        }
        // A missing key reads as false, so a first launch always shows the consent dialog.
        Boolean agreed = PreferenceHolder.getInstance().prefs.getBoolean("agreement", false);
        if (!agreed) {
            showPrivacyDialog();
        } else {
            goToMain();
        }
    }

    // Static entry points that forward to the instance members.
    public static PrivacyPolicyDialog setPolicyDialog(WelcomeActivity activity, PrivacyPolicyDialog dialog) {
        activity.policyDialog = dialog;
        return dialog;
    }

    public static void openCenterDialog(WelcomeActivity activity) {
        activity.showCenterDialog();
    }

    public static void openMain(WelcomeActivity activity) {
        activity.goToMain();
    }

    public static void openPrivacyDialog(WelcomeActivity activity) {
        activity.showPrivacyDialog();
    }

    public final void goToMain() {
        WelcomeLoginTask task = new WelcomeLoginTask(this);
        Handler handler = new Handler();
        // The Handler binds to the calling thread's looper, the main thread here, so the task runs
        // there after 1000 ms.
        handler.postDelayed(task, 1000);
    }

    public final void showPrivacyDialog() {
        // Once a dialog exists, repeat calls do nothing, so at most one consent dialog is built
        // per activity instance.
        if (policyDialog == null) {
            policyDialog = new PrivacyPolicyDialog(this);
            policyDialog.show();
            // show() triggers the dialog's onCreate, which builds and shows the separate
            // AlertDialog; dismiss() then closes only this outer dialog, leaving that AlertDialog
            // on screen.
            policyDialog.dismiss();
            policyDialog.setPolicyListener(new PrivacyDialogListener(this));
        }
    }

    public final void showCenterDialog() {
        // The ids of the two tappable views in dialog_second; CenterDialog registers itself as
        // click handler on each.
        int[] array = {R.id.dialog_tv_agree, R.id.dialog_tv_back};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_second, array, false);
        dialog.setClickListener(new CenterDialogListener(this));
        if (!isFinishing()) {
            dialog.show();
            // Set after show() because CenterDialog.onCreate, run during show, turns touch-outside
            // cancel on; together these leave the two buttons as the only way to close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

}
