/*
 * Wraps another expandable-list adapter and passes every call through to it, while keeping its own
 * record of which group positions are expanded. That record is written in three places:
 * getGroupView stores the isExpanded flag it is given, and onGroupExpanded and onGroupCollapsed
 * store true and false before they forward the call. isGroupExpanded then reads the record.
 * Observers are registered on the wrapped adapter, so its data-change notifications reach whoever
 * listens to this wrapper. getGroupView also resets a visibility tag on recycled group views
 * before the wrapped adapter sees them.
 */
package app.clean.listener;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.xj.bj.clean.R;

public class ExpandableAdapterWrapper extends BaseExpandableListAdapter {
    /**
     * Adapter that supplies all data, ids, view types and views; the wrapper adds no items of its
     * own.
     */
    public final BaseExpandableListAdapter wrappedAdapter;
    /**
     * Expanded state keyed by group position, not by group id, so entries follow positions if
     * groups are added or removed.
     */
    public final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public ExpandableAdapterWrapper(BaseExpandableListAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * Positions that were never recorded read as false, so a group counts as collapsed until it
     * has been drawn, expanded or collapsed.
     */
    public boolean isGroupExpanded(int groupPosition) {
        Boolean expanded = expandedGroups.get(groupPosition);
        return expanded == null ? false : expanded;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrappedAdapter.areAllItemsEnabled();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return wrappedAdapter.getChild(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return wrappedAdapter.getChildId(groupPosition, childPosition);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return wrappedAdapter.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return wrappedAdapter.getChildTypeCount();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        return wrappedAdapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return wrappedAdapter.getChildrenCount(groupPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return wrappedAdapter.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return wrappedAdapter.getCombinedGroupId(groupId);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return wrappedAdapter.getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return wrappedAdapter.getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return wrappedAdapter.getGroupId(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view whose visibility tag is Boolean true is made visible again before reuse.
        if (convertView != null) {
            Object changedVisibilityTag = convertView.getTag(R.id.fgelv_tag_changed_visibility);
            if (changedVisibilityTag instanceof Boolean && (Boolean) changedVisibilityTag) {
                convertView.setVisibility(View.VISIBLE);
            }
            // The tag is cleared on every recycled view, so a stale mark cannot carry over to the
            // next group that reuses it.
            convertView.setTag(R.id.fgelv_tag_changed_visibility, null);
        }

        // Records the state the list passes in on every draw, which keeps the record in step with
        // the list itself.
        expandedGroups.put(groupPosition, isExpanded);
        return wrappedAdapter.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return wrappedAdapter.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean isEmpty() {
        return wrappedAdapter.isEmpty();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Record first, then forward, so the wrapped adapter's callback already sees the new state
        // through isGroupExpanded.
        expandedGroups.put(groupPosition, false);
        wrappedAdapter.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        expandedGroups.put(groupPosition, true);
        wrappedAdapter.onGroupExpanded(groupPosition);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the wrapped adapter, so its notifyDataSetChanged reaches them directly.
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }
}
