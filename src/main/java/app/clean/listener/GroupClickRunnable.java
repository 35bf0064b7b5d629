/*
 * Runnable that performs a click on the floating group header the way a normal group click would.
 * The list's group click listener gets the first chance, and if it does not handle the click, the
 * group's expansion is toggled.
 */
package app.clean.listener;

import android.widget.ExpandableListView;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;

/**
 * 浮动Group的点击处理
 */
public class GroupClickRunnable implements Runnable {
    public final FloatingGroupExpandableListView list;

    public GroupClickRunnable(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        // Stays false when no listener is set, so the default toggle runs.
        boolean handledCallback = false;
        if (FloatingGroupExpandableListView.getGroupClickListener(this.list) != null) {
            ExpandableListView.OnGroupClickListener listener = FloatingGroupExpandableListView.getGroupClickListener(this.list);
            // The group id comes from the wrapped adapter at the floating group position.
            handledCallback = listener.onGroupClick(this.list, FloatingGroupExpandableListView.getFloatingView(this.list), FloatingGroupExpandableListView.getFloatingGroupPosition(this.list), FloatingGroupExpandableListView.getAdapterWrapper(this.list).wrappedAdapter.getGroupId(FloatingGroupExpandableListView.getFloatingGroupPosition(this.list)));
        }
        if (!handledCallback) {
            // Expansion state is asked of the adapter wrapper, which must already be set, since it
            // is dereferenced without a check.
            boolean expanded = FloatingGroupExpandableListView.getAdapterWrapper(this.list).isGroupExpanded(FloatingGroupExpandableListView.getFloatingGroupPosition(this.list));
            if (expanded) {
                this.list.collapseGroup(FloatingGroupExpandableListView.getFloatingGroupPosition(this.list));
            } else {
                this.list.expandGroup(FloatingGroupExpandableListView.getFloatingGroupPosition(this.list));
            }
            // After the toggle, the floating group is made the selected group in either direction.
            this.list.setSelectedGroup(FloatingGroupExpandableListView.getFloatingGroupPosition(this.list));
        }
    }
}
