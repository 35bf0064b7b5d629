/*
 * Removes an app junk entry once the user confirms in a dialog. It cancels the dialog, removes the
 * JunkApp from the group at groupPosition and subtracts its size from the group total. It then
 * refreshes the list and deletes a file on a cached pool thread. That file is the path passed to
 * the constructor, not one read from the item.
 */
package app.clean.listener;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import app.clean.util2.FileDeleter;
import junk.model.JunkApp;
import app.util2.ThreadPools;

public class FileDeleteListener implements View.OnClickListener {
	public final JunkListAdapter adapter;
	public final Dialog dialog;
	public final int groupPosition;
	public final JunkApp item;
	public final String path;

	public FileDeleteListener(JunkListAdapter adapter,
	                          Dialog dialog,
	                          int groupPosition,
	                          JunkApp item,
	                          String path) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.groupPosition = groupPosition;
		this.item = item;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		JunkListAdapter.getGroups(adapter).get(groupPosition).children.remove(this.item);
		JunkListAdapter.getGroups(adapter).get(groupPosition).size =
				JunkListAdapter.getGroups(adapter).get(groupPosition).size - this.item.size;
		adapter.refreshData(true);
		ThreadPools.CACHED_THREAD_POOL.execute(new FileDeleter(new File(this.path)));
	}
}
