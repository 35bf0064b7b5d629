/*
 * Click handler with an empty body, so a click on the file-count text has no effect.
 */
package app.clean.listener;

import android.view.View;

/**
 * 清理对话框中文件数量文字的点击监听器
 * 什么也不做
 */
public class CleanDialogNoOpClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
    public CleanDialogNoOpClickListener(CleanDialogClickListener cleanDialogClickListener) {
    }

    @Override
    public void onClick(View v) {
    }
};
