/*
 * Runnable that lets the list prepare via prepareForPress, then gives the list, and its floating
 * view when one exists, the pressed state; PressEndRunnable undoes this.
 */
package app.clean.listener;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;

/**
 * 按下事件开始的处理
 * 具体实现了控件被按下的效果
 */
public class PressStartRunnable implements Runnable {
    public final FloatingGroupExpandableListView list;

    public PressStartRunnable(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        FloatingGroupExpandableListView.prepareForPress(this.list);
        this.list.setPressed(true);
        if (FloatingGroupExpandableListView.getFloatingView(this.list) != null) {
            FloatingGroupExpandableListView.getFloatingView(this.list).setPressed(true);
        }
    }
}
