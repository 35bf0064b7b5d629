package app.clean.listener;

import android.content.ContentValues;
import android.view.View;

import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;

import app.util2.ClearCategory;

public class TrustDialogConfirmListener implements View.OnClickListener {

	public final FolderLongClickListener child;
	public final AddTrustDialog dialog;

	public TrustDialogConfirmListener(FolderLongClickListener child, AddTrustDialog dialog) {
		this.child = child;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ContentValues values = new ContentValues();
		values.put("file_name", child.item.name);
		values.put("file_path", child.item.folderName);
		values.put("file_size", Long.valueOf(child.item.size));
		// The enum ordinal is what gets stored, so reordering ClearCategory changes the meaning of
		// saved rows.
		values.put("file_type", Integer.valueOf(ClearCategory.CACHE.ordinal()));
		// The list changes only if the insert succeeded; otherwise the folder stays visible.
		boolean result = JunkListAdapter.getDbManager(child.adapter).insert(values);
		if(result){
			// an expanded folder also shows its files in the list; drop them too
			if(child.item.expanded){
				JunkListAdapter.getGroups(child.adapter).get(child.position).children.removeAll(child.item.children);
			}
			// Both removals use child.position, which must still point at the same group.
			JunkListAdapter.getGroups(child.adapter).get(child.position).children.remove(child.item);
			JunkListAdapter.getGroups(child.adapter).get(child.position).size -= child.item.size;
			child.adapter.refreshData(true);
		}
	}
}
