/*
 * On a click, asks the adapter to show a suggestion dialog for this JunkPath entry, passing along
 * the group position the listener was built with.
 */
package app.clean.listener;

import android.view.View;

import junk.model.JunkPath;

public class GroupItemClickListener implements View.OnClickListener {
	public final JunkListAdapter adapter;
	public final JunkPath item;
	public final int groupPosition;

	public GroupItemClickListener(JunkListAdapter adapter, JunkPath item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.groupPosition = position;
	}

	@Override
	public void onClick(View v) {
		JunkListAdapter.showSuggestDialog(this.adapter, this.item, groupPosition);
	}
}
