/*
 * Tints the floating group header's rl_group background with a grey, translucent filter whose
 * strength follows how far the header has been pushed up by the next group. The fragment passed to
 * the constructor is not kept.
 */
package app.clean.finish;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;
import com.xj.bj.clean.R;

public class GroupHeaderScrollListener implements FloatingGroupExpandableListView.OnScrollFloatingGroupListener {

    public GroupHeaderScrollListener(ScanFinishFragment fragment) {
    }

    public void onScrollFloatingGroup(View scrollHeader, int offsetY) {
        // Fades the floating group header as it scrolls out of view
        int alpha = (int) (255.0f - ((float) -offsetY) / scrollHeader.getHeight() * 255.0f);
        // offsetY is zero or negative while the header is pushed out; with height 100 and offsetY
        // -25, alpha is 255 - 25/100*255 = 191.25, cut to 191, giving argb(191,191,191,191).
        int color = Color.argb(alpha, alpha, alpha, alpha);
        // mutate() gives this view its own drawable state, so the color filter does not tint other
        // views that share the same background resource.
        Drawable background = scrollHeader.findViewById(R.id.rl_group).getBackground().mutate();
        if (background != null) {
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
