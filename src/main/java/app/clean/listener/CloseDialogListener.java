/*
 * Click handler that only cancels the dialog it was given; the RamItemClickListener passed to the
 * constructor is ignored.
 */
package app.clean.listener;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭垃圾项Dialog的监听器
 * 无论点击的是什么都仅仅是关闭Dialog
 */
public class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener(RamItemClickListener ramItemClickListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
};
