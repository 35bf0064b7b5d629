/*
 * Click handler for a junk-file row that builds a dialog_clean dialog describing the file: its
 * folder name as title, its path or a default suggestion as message, its formatted size, and a
 * count of entries in its directory. btn0 gets a DeleteFileListener and btn1 a
 * CancelDialogListener, and both share this listener and the dialog.
 */
package app.clean.listener;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clean.util2.DialogFactory;
import app.push.helper.PushUtils;
import com.xj.bj.clean.R;

import junk.model.JunkFile;

import java.io.File;

/**
 * 垃圾文件item的点击监听器
 * 弹出Dialog提示用户是否清理该垃圾文件
 */
public class CleanDialogClickListener implements View.OnClickListener {
    public final JunkListAdapter host;
    public final JunkFile item;
    public final int position;

    public CleanDialogClickListener(JunkListAdapter host, JunkFile item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = DialogFactory.createDialog(JunkListAdapter.getActivity(host), R.layout.dialog_clean);
        // The layout holds two sections, and this flow shows rl and hides ll.
        dialog.findViewById(R.id.rl).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.ll).setVisibility(View.GONE);

        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
        TextView size = (TextView) dialog.findViewById(R.id.dialog_size);
        TextView checkbox = (TextView) dialog.findViewById(R.id.dialogcheckbox);
        // The count text takes clicks, but its handler does nothing.
        checkbox.setOnClickListener(new CleanDialogNoOpClickListener(this));
        Button btn1 = (Button) dialog.findViewById(R.id.dialog_btn1);
        Button btn0 = (Button) dialog.findViewById(R.id.dialog_btn0);

        title.setText(item.folderName);
        String dialogMessage = item.filePath;
        // TextUtils.isEmpty covers both null and "", so either case shows the
        // clean_suggest_default text.
        message.setText(TextUtils.isEmpty(dialogMessage) ? JunkListAdapter.getActivity(host).getString(R.string.clean_suggest_default) : dialogMessage);
        // item.size is turned into a readable string by PushUtils.formatByteSize before it goes
        // into the size_format template.
        size.setText(JunkListAdapter.getActivity(host).getString(R.string.size_format, PushUtils.formatByteSize(item.size)));

        // 统计目录下的文件数量
        int fileCount = 0;
        // absolutePath is read here as a directory path.
        String folder = item.absolutePath;
        // Counts only direct entries, files and subdirectories alike, without recursion; for
        // example, a folder holding 3 files and 2 subfolders yields 5. The count stays 0 when the
        // path is empty, does not exist or is a regular file, or when listFiles returns null.
        if (!TextUtils.isEmpty(folder)) {
            File folderFile = new File(folder);
            if (folderFile.exists() && !folderFile.isFile()) {
                File[] files = folderFile.listFiles();
                if (files != null) {
                    fileCount = files.length;
                }
            }
        }
        // The count is passed as a string argument, and the formatted result is parsed as HTML, so
        // the resource may carry markup.
        checkbox.setText(Html.fromHtml(JunkListAdapter.getActivity(host).getString(R.string.contain_number_file, fileCount + "")));

        btn0.setOnClickListener(new DeleteFileListener(this, dialog));
        btn1.setOnClickListener(new CancelDialogListener(this, dialog));

        // Back and outside taps both cancel the dialog, with the same effect as btn1.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }
};
