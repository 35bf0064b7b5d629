/*
 * Click handler for a floating group view. It posts that list view's click action to run after the
 * system's pressed-state duration, so the press highlight can show before the action runs.
 */
package app.clean.listener;

import android.view.View;
import android.view.ViewConfiguration;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;

public class FloatingGroupClickListener implements View.OnClickListener {
    public final FloatingGroupExpandableListView listView;

    public FloatingGroupClickListener(FloatingGroupExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.postDelayed(FloatingGroupExpandableListView.getOnClickAction(listView), ViewConfiguration.getPressedStateDuration());
    }
}
