/*
 * Confirms adding a folder to the trust list from the dialog that FolderLongClickListener builds.
 * A click dismisses the dialog and inserts a row with the folder's name, its folderName as path,
 * its size and the CACHE category. The list changes only on a successful insert. Then the folder
 * row, plus its shown files when expanded, leaves the group, and the group size is lowered.
 */
package app.clean.listener;

import android.content.ContentValues;
import android.view.View;

import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;

import app.util2.ClearCategory;

public class TrustDialogConfirmListener implements View.OnClickListener {

	public final FolderLongClickListener owner;
	public final AddTrustDialog dialog;

	public TrustDialogConfirmListener(FolderLongClickListener owner, AddTrustDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ContentValues values = new ContentValues();
		values.put("file_name", owner.item.name);
		values.put("file_path", owner.item.folderName);
		values.put("file_size", Long.valueOf(owner.item.size));
		values.put("file_type", Integer.valueOf(ClearCategory.CACHE.ordinal()));
		boolean result = JunkListAdapter.getDbManager(owner.adapter).insert(values);
		if(result){
			// an expanded folder also shows its files in the list; drop them too
			if(owner.item.expanded){
				JunkListAdapter.getGroups(owner.adapter).get(owner.position).children.removeAll(owner.item.children);
			}
			// Both removals use owner.position, which must still point at the same group.
			JunkListAdapter.getGroups(owner.adapter).get(owner.position).children.remove(owner.item);
			// Only the folder's size is subtracted, not its files' sizes again; for example, an
			// 8000-byte folder lowers a 20000-byte group to 12000.
			JunkListAdapter.getGroups(owner.adapter).get(owner.position).size -= owner.item.size;
			owner.adapter.refreshData(true);
		}
	}
}
