/*
 * Toggles the selection of one child row in a group. A selected child is deselected, while an
 * unselected child is selected. When the child is a folder, each of its files gets the same state.
 * The list is then redrawn and the adapter notified.
 */
package app.clean.listener;

import android.view.View;

import junk.model.JunkChild;
import junk.model.JunkFile;
import junk.model.JunkFolder;

public class ChildSelectListener implements View.OnClickListener {
	public final JunkListAdapter adapter;
	public final JunkChild item;
	public final int groupPosition;

	public ChildSelectListener(JunkListAdapter adapter, JunkChild item, int groupPosition) {
		this.adapter = adapter;
		this.item = item;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		JunkChild current = item;
		if (current.select == 1) {
			// A deselected child means the group can no longer be wholly selected, so the group
			// flag drops to 0; selecting leaves the group flag alone.
			JunkListAdapter.getGroups(adapter).get(groupPosition).select = 0;
			current = item;
			if (current instanceof JunkFolder) {
				current.setSelect(0);
				for (JunkFile file : ((JunkFolder) current).children) {
					file.setSelect(0);
				}
			} else {
				current.setSelect(0);
			}
		} else if (current instanceof JunkFolder) {
			current.setSelect(1);
			for (JunkFile file : ((JunkFolder) current).children) {
				file.setSelect(1);
			}
		} else {
			current.setSelect(1);
		}
		this.adapter.refreshData(false);
		JunkListAdapter.notifyRefresh(this.adapter);
	}
}
