/*
 * Data-set observer for the floating-group list. A change and an invalidation of the adapter data
 * are handled alike: each resets the list's floating group, passing null.
 */
package app.clean.listener;

import android.database.DataSetObserver;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;

/**
 * 数据变化时重置浮动Group的监听器
 */
public class FloatingGroupDataObserver extends DataSetObserver {
    public final FloatingGroupExpandableListView list;

    public FloatingGroupDataObserver(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        FloatingGroupExpandableListView.resetFloatingGroup(this.list, null);
    }

    @Override
    public void onInvalidated() {
        FloatingGroupExpandableListView.resetFloatingGroup(this.list, null);
    }
}
