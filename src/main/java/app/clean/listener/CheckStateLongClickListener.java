/*
 * Long-press handler for a junk child row that reuses a trust dialog as a check or uncheck prompt.
 * Its add button is wired to ToggleCheckClickListener, which flips this item's select flag and
 * refreshes the adapter.
 */
package app.clean.listener;

import android.view.View;

import app.clean.util2.DialogFactory;
import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.xj.bj.clean.R;

import junk.model.JunkChild;

/**
 * item区域的长按监听器
 * 长按之后，弹出对话框，可以将该item进行选中或未选中的操作
 */
public class CheckStateLongClickListener implements View.OnLongClickListener {
    public final JunkListAdapter host;
    public final JunkChild item;

    public CheckStateLongClickListener(JunkListAdapter host, JunkChild item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        AddTrustDialog dialog = DialogFactory.createDialog(JunkListAdapter.getActivity(host));
        dialog.show();
        // The label names the action to come: when select is 1 the not_checked string is shown,
        // and for any other value the check string is shown.
        dialog.setAddButtonText(item.select == 1 ? JunkListAdapter.getActivity(host).getString(R.string.not_checked) : JunkListAdapter.getActivity(host).getString(R.string.check));
        // An item without an icon falls back to lion_icon.
        if (item.icon == null) {
            dialog.getIconView().setImageResource(R.mipmap.lion_icon);
        } else {
            dialog.getIconView().setImageDrawable(item.icon);
        }
        dialog.setNameText(item.name);
        dialog.setAddButtonListener(new ToggleCheckClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        // Consuming the long press keeps a click from following it.
        return true;
    }
}
