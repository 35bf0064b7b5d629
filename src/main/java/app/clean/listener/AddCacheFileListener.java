/*
 * Confirms adding one cached file to the trust list from the dialog that the long-click holder
 * opened. A click closes the dialog and writes a database row for the file. The list changes only
 * when the insert reports success. In that case the item is removed from its group and from the
 * cache folder whose folderName matches, both sizes are lowered, and the list is refreshed.
 */
package app.clean.listener;

import android.content.ContentValues;
import android.view.View;

import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;

import junk.model.JunkFolder;
import app.util2.ClearCategory;

public class AddCacheFileListener implements View.OnClickListener {
	public final AddTrustDialog dialog;
	public final TrustDialogLongClickListener holder;

	public AddCacheFileListener(TrustDialogLongClickListener holder,
	                            AddTrustDialog dialog) {
		this.dialog = dialog;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ContentValues values = new ContentValues();
		// absolutePath is stored as both name and path, under the CACHE ordinal.
		values.put("file_name", holder.item.absolutePath);
		values.put("file_path", holder.item.absolutePath);
		values.put("file_size", Long.valueOf(holder.item.size));
		values.put("file_type", Integer.valueOf(ClearCategory.CACHE.ordinal()));
		boolean result = JunkListAdapter.getDbManager(holder.host).insert(values);
		if(result){
			JunkListAdapter.getGroups(holder.host).get(holder.position).children
					.remove(holder.item);
			JunkFolder folder = JunkListAdapter.findCacheGroupItem(holder.host, holder.position, holder.item.folderName);
			folder.children.remove(holder.item);
			// The totals are lowered by hand, once for the folder and once for the group. For
			// example, removing a 4096-byte file takes a 10240-byte folder to 6144, and the group
			// total drops by the same 4096.
			folder.size = folder.size - holder.item.size;
			JunkListAdapter.getGroups(holder.host).get(holder.position).size =
					JunkListAdapter.getGroups(holder.host).get(holder.position).size -
							holder.item.size;
			holder.host.refreshData(true);
		}
	}
}
