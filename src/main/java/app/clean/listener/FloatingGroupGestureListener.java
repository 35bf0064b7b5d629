/*
 * Gesture callback for the floating-group list that turns a long press on the floating header into
 * a context menu for that group.
 */
package app.clean.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import app.clean.util.ReflectUtil;
import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;

/**
 * 浮动Group的手势监听器
 */
public class FloatingGroupGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final FloatingGroupExpandableListView list;

    public FloatingGroupGestureListener(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Acts only when a floating view exists and is not long-clickable itself; in any other
        // case the long press is left alone.
        if (FloatingGroupExpandableListView.getFloatingView(this.list) != null && !FloatingGroupExpandableListView.getFloatingView(this.list).isLongClickable()) {
            View v = FloatingGroupExpandableListView.getFloatingView(this.list);
            // The position is packed as a group-only position, and the id is read from the wrapped
            // adapter at the same floating group position.
            long pos = ExpandableListView.getPackedPositionForGroup(FloatingGroupExpandableListView.getFloatingGroupPosition(this.list));
            long id = FloatingGroupExpandableListView.getAdapterWrapper(this.list).wrappedAdapter.getGroupId(FloatingGroupExpandableListView.getFloatingGroupPosition(this.list));
            // 通过反射设置上下文菜单信息，再弹出上下文菜单
            ReflectUtil.setField(AbsListView.class, "mContextMenuInfo", this.list, new ExpandableListView.ExpandableListContextMenuInfo(v, pos, id));
            // showContextMenu reads the menu info that AbsListView holds in mContextMenuInfo, so
            // the reflective write must come first.
            this.list.showContextMenu();
        }
    }
}
