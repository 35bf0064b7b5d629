/*
 * Long-press handler for a junk-file row that opens a trust dialog showing lion_icon and the
 * folder name. Its add button is wired to an AddCacheFileListener built from this listener and the
 * dialog.
 */
package app.clean.listener;

import android.view.View;

import app.clean.util2.DialogFactory;
import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.xj.bj.clean.R;

import junk.model.JunkFile;

/**
 * 垃圾文件item的长按监听器
 * 长按则弹出Dialog，可以将该item加入信任
 */
public class TrustDialogLongClickListener implements View.OnLongClickListener {
    public final JunkListAdapter host;
    public final JunkFile item;
    public final int position;

    public TrustDialogLongClickListener(JunkListAdapter host, JunkFile item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        AddTrustDialog trustDialog = DialogFactory.createDialog(JunkListAdapter.getActivity(host));
        trustDialog.show();
        // Unlike app rows, this always uses the fixed mipmap rather than an item icon.
        trustDialog.getIconView().setImageResource(R.mipmap.lion_icon);
        trustDialog.setNameText(item.folderName);
        trustDialog.setAddButtonListener(new AddCacheFileListener(this, trustDialog));

        // A tap outside the dialog closes it without adding anything.
        trustDialog.setCanceledOnTouchOutside(true);
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }
}
