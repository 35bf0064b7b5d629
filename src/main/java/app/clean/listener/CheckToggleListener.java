package app.clean.listener;

import android.view.View;

import junk.model.JunkGroup;

public class CheckToggleListener implements View.OnClickListener {

	public final JunkListAdapter adapter;
	public final JunkGroup group;

	public CheckToggleListener(JunkListAdapter adapter, JunkGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		// select must be 0 or 1 before the flip; XOR turns a 2 into 3.
		JunkGroup current = group;
		// flip the group's selection between 0 and 1
		current.select = current.select ^ 1;
		JunkListAdapter.applyGroupChecked(this.adapter, current.select, group);
		JunkListAdapter.notifyRefresh(this.adapter);
		adapter.refreshData(false);
	}
}
