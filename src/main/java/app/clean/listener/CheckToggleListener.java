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
		JunkGroup current = group;
		// flip what the box shows: a wholly selected group is cleared, any other is wholly selected
		current.select = adapter.computeGroupState(current) == 1 ? 0 : 1;
		JunkListAdapter.applyGroupChecked(this.adapter, current.select, group);
		JunkListAdapter.notifyRefresh(this.adapter);
		adapter.refreshData(false);
	}
}
