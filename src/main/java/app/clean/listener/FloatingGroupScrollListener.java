/*
 * Scroll listener installed on the floating-group list. It first forwards every scroll event to
 * the scroll listener the list holds, if there is one, and then recomputes the floating group from
 * the first visible position.
 */
package app.clean.listener;

import android.widget.AbsListView;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;

/**
 * 浮动Group滚动变化监听器
 * 当滚动时，动态更新浮动Group的显示
 */
public class FloatingGroupScrollListener implements AbsListView.OnScrollListener {
    public final FloatingGroupExpandableListView list;

    public FloatingGroupScrollListener(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwarding runs before the update and regardless of it, so the outside listener sees
        // events even when floating is disabled.
        if (FloatingGroupExpandableListView.getScrollListener(this.list) != null) {
            FloatingGroupExpandableListView.getScrollListener(this.list).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The checks short-circuit from left to right, so wrappedAdapter is read only after the
        // wrapper is known to be non-null. No groups or no visible items skips the update.
        if (FloatingGroupExpandableListView.isFloatingEnabled(this.list) && FloatingGroupExpandableListView.getAdapterWrapper(this.list) != null && FloatingGroupExpandableListView.getAdapterWrapper(this.list).wrappedAdapter.getGroupCount() > 0 && visibleItemCount > 0) {
            FloatingGroupExpandableListView.updateFloatingGroup(this.list, firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state changes are only forwarded; the floating group is left untouched.
        if (FloatingGroupExpandableListView.getScrollListener(this.list) != null) {
            FloatingGroupExpandableListView.getScrollListener(this.list).onScrollStateChanged(view, scrollState);
        }
    }
}
