/*
 * Button handler that cancels the given dialog and nothing else; the CleanDialogClickListener
 * passed to the constructor is not kept.
 */
package app.clean.listener;

import android.app.Dialog;
import android.view.View;

/**
 * 点击Dialog的取消按钮，仅仅取消对话框
 */
public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @SuppressWarnings("unused")
    public CancelDialogListener(CleanDialogClickListener cleanDialogClickListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
