package app.clean.finish;

import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returning true skips the list's own toggling. Groups expand without animation.
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public GroupClickListener(ScanFinishFragment fragment) {
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            int sdkVersion = Build.VERSION.SDK_INT;
            parent.expandGroup(groupPosition, false);
        }
        return true;
    }
}
