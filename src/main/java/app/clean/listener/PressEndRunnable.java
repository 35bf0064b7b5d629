/*
 * Runnable that clears the pressed state on both the list and its floating view, then invalidates
 * the list so it is redrawn without the highlight.
 */
package app.clean.listener;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;

/**
 * 按下事件结束的处理
 * 取消控件被按下的效果
 */
public class PressEndRunnable implements Runnable {
    public final FloatingGroupExpandableListView list;

    public PressEndRunnable(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        this.list.setPressed(false);
        // There may be no floating view, in which case only the list is cleared.
        if (FloatingGroupExpandableListView.getFloatingView(this.list) != null) {
            FloatingGroupExpandableListView.getFloatingView(this.list).setPressed(false);
        }
        this.list.invalidate();
    }
}
