/*
 * Removes a group-level junk path entry once the user confirms in a dialog. It cancels the dialog,
 * removes the entry from the group at groupPosition and subtracts its size from the group total.
 * It then refreshes the list and passes the entry's paths to a PathsDeleter on the cached thread
 * pool.
 */
package app.clean.listener;

import android.app.Dialog;
import android.view.View;

import app.clean.junk.core.helper.PathsDeleter;
import junk.model.JunkPath;
import app.util2.ThreadPools;

public class DialogDeleteListener implements View.OnClickListener {

	public final JunkListAdapter adapter;
	public final Dialog dialog;
	public final int groupPosition;
	public final JunkPath item;

	public DialogDeleteListener(JunkListAdapter adapter,
	                            Dialog dialog,
	                            int groupPosition,
	                            JunkPath paths) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.groupPosition = groupPosition;
		// The constructor parameter named paths is the whole JunkPath entry, kept as item.
		this.item = paths;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		JunkListAdapter.getGroups(this.adapter).get(groupPosition).children.remove(this.item);
		JunkListAdapter.getGroups(this.adapter).get(groupPosition).size -= this.item.size;
		this.adapter.refreshData(true);
		ThreadPools.CACHED_THREAD_POOL.execute(new PathsDeleter(this.item.paths));
	}
}
