/*
 * Toggles the selection of one file shown under an expanded folder and keeps the owning folder in
 * step. The file flips between 0 and 1. The folder whose folderName equals the file's is then set
 * to the state that getCacheGroupState returns for it. After that, the adapter is notified and the
 * list redrawn.
 */
package app.clean.listener;

import android.view.View;

import java.util.List;

import junk.model.JunkChild;
import junk.model.JunkFile;
import junk.model.JunkFolder;

public class FileSelectListener implements View.OnClickListener {
	public final JunkListAdapter adapter;
	public final int groupPosition;
	public final JunkFile child;

	public FileSelectListener(JunkListAdapter adapter,
	                            int groupPosition,
	                            JunkFile child) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.child = child;
	}

	@Override
	public void onClick(View v) {
		List<JunkChild> children = JunkListAdapter.getGroups(adapter).get(groupPosition).children;
		JunkChild current = this.child;
		if (current.select == 1) {
			current.setSelect(0);
			// update the state of the folder that owns this file
			for (JunkChild entry : children) {
				if (entry instanceof JunkFolder) {
					JunkFolder folder = (JunkFolder) entry;
					// The file's folderName names its folder; only the first matching folder is
					// updated, none if absent.
					if (folder.folderName.equals(this.child.folderName)) {
						// The folder state is computed after this file has already been set to 0,
						// so it reflects the new selection.
						entry.setSelect(JunkListAdapter.getCacheGroupState(this.adapter, folder));
						break;
					}
				}
			}
		} else {
			// Selecting looks the folder up through findCacheGroupItem for this group, while
			// deselecting scans the group's children; both paths end by setting the folder from
			// getCacheGroupState.
			current.setSelect(1);
			JunkFolder folder = JunkListAdapter.findCacheGroupItem(this.adapter, this.groupPosition, this.child.folderName);
			folder.setSelect(JunkListAdapter.getCacheGroupState(this.adapter, folder));
		}
		JunkListAdapter.notifyRefresh(this.adapter);
		adapter.refreshData(false);
	}
}
