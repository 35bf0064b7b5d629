/*
 * Handles the delete button of the dialog reached through the clean-dialog holder. It cancels the
 * dialog, then removes the item from its group and from the folder that matches its folderName. It
 * lowers both sizes by the item's size and refreshes the list. Only after that does it hand the
 * file to a FileDeleter on the cached thread pool.
 */
package app.clean.listener;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import app.clean.util2.FileDeleter;
import junk.model.JunkFolder;
import app.util2.ThreadPools;

public class DeleteFileListener implements View.OnClickListener {
	public  final CleanDialogClickListener holder;
	public  final Dialog dialog;


	public DeleteFileListener(CleanDialogClickListener holder, Dialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		JunkListAdapter.getGroups(holder.host).get(this.holder.position).children.remove(this.holder.item);
		JunkFolder folder = JunkListAdapter.findCacheGroupItem(this.holder.host, this.holder.position, this.holder.item.folderName);
		folder.children.remove(this.holder.item);
		folder.size = folder.size - this.holder.item.size;
		JunkListAdapter.getGroups(this.holder.host).get(this.holder.position).size =
				JunkListAdapter.getGroups(this.holder.host).get(this.holder.position).size - this.holder.item.size;
		// The list is updated before deletion starts, and no result from the deletion comes back
		// here.
		this.holder.host.refreshData(true);
		// absolutePath supplies the path on disk.
		ThreadPools.CACHED_THREAD_POOL.execute(new FileDeleter(new File(this.holder.item.absolutePath)));
	}
}
