/*
 * Opens a trust dialog when a folder row is long-pressed. The dialog shows the folder's name and
 * its icon, or a fallback image when the icon is null. Its add button gets a
 * TrustDialogConfirmListener that holds this listener, and that listener later reads item,
 * position and adapter from here. Returning true marks the long press as handled.
 */
package app.clean.listener;

import android.view.View;

import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.xj.bj.clean.R;

import app.clean.util2.DialogFactory;
import junk.model.JunkFolder;

public class FolderLongClickListener implements View.OnLongClickListener {
	public final JunkFolder item;
	public final int position;
	public final JunkListAdapter adapter;

	public FolderLongClickListener(JunkListAdapter adapter, JunkFolder item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		AddTrustDialog dialog = DialogFactory.createDialog(JunkListAdapter.getActivity(this.adapter));
		dialog.show();
		if (this.item.icon == null) {
			dialog.getIconView().setImageResource(R.mipmap.lion_icon);
		} else {
			dialog.getIconView().setImageDrawable(this.item.icon);
		}
		dialog.setNameText(this.item.name);
		dialog.setAddButtonListener(new TrustDialogConfirmListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		return true;
	}

}
