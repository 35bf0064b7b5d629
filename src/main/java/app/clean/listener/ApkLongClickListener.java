/*
 * Long-press handler for an app row that builds a trust dialog from the adapter's activity and
 * fills in the item's icon and name. Its add button is wired to an InsertFileRecordListener, which
 * receives this listener (and through it the item and position) together with the dialog.
 */
package app.clean.listener;

import android.view.View;

import app.clean.util2.DialogFactory;
import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.xj.bj.clean.R;

import junk.model.JunkApp;

/**
 * Item的长按监听器
 * 长按后，弹出Dialog，可以将该项加入信任
 */
public class ApkLongClickListener implements View.OnLongClickListener {
    public final JunkListAdapter host;
    public final JunkApp item;
    public final int position;

    public ApkLongClickListener(JunkListAdapter host, JunkApp item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        AddTrustDialog trustDialog = DialogFactory.createDialog(JunkListAdapter.getActivity(host));
        trustDialog.show();
        // An item without an icon falls back to the bundled lion_icon mipmap.
        if (item.appIcon == null) {
            trustDialog.getIconView().setImageResource(R.mipmap.lion_icon);
        } else {
            trustDialog.getIconView().setImageDrawable(item.appIcon);
        }
        trustDialog.setNameText(item.name);
        trustDialog.setAddButtonListener(new InsertFileRecordListener(this, trustDialog));

        trustDialog.setCanceledOnTouchOutside(true);
        // Returning true consumes the long press, so no click fires on release.
        return true;
    }
}
