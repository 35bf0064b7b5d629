/*
 * Toggles an expandable list group on tap: an expanded group collapses, any other group expands
 * without animation, and returning true tells the list the click is already handled so it does not
 * toggle again.
 */
package app.clean.finish;

import android.view.View;
import android.widget.ExpandableListView;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public GroupClickListener(ScanFinishFragment fragment) {
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, false);
        }
        return true;
    }
}
