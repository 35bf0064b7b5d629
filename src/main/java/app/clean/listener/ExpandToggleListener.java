/*
 * Expands or collapses a folder row by inserting its files into the group's child list, or
 * removing them from it. The folder's expanded flag records which state it is in. The subscript
 * view in the clicked row is shown or hidden to match, and the adapter is refreshed afterwards.
 */
package app.clean.listener;

import android.view.View;

import com.xj.bj.clean.R;

import java.util.List;

import junk.model.JunkChild;
import junk.model.JunkFile;
import junk.model.JunkFolder;

public class ExpandToggleListener implements View.OnClickListener {
	public final JunkListAdapter adapter;
	public final int groupPosition;
	public final int childPosition;
	public final JunkFolder group;

	public ExpandToggleListener(JunkListAdapter adapter,
	                               int groupPosition,
	                               int childPosition,
	                               JunkFolder group) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		List<JunkChild> children = JunkListAdapter.getGroups(adapter).get(groupPosition).children;
		// The files come from the child at childPosition, while the flag comes from the folder
		// passed in; both must be the same folder for the toggle to stay consistent.
		List<JunkFile> subscripts = ((JunkFolder) children.get(childPosition)).children;
		if (this.group.expanded) {
			v.findViewById(R.id.junk_child_subscript).setVisibility(View.GONE);
			this.group.expanded = false;
			// For example, a folder at index 2 with 3 files shown turns a 7-item list back into 4
			// items.
			children.removeAll(subscripts);
		} else {
			v.findViewById(R.id.junk_child_subscript).setVisibility(View.VISIBLE);
			this.group.expanded = true;
			// show the folder's files right below the folder
			children.addAll(childPosition + 1, subscripts);
		}
		adapter.refreshData(false);
	}
}
