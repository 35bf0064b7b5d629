/*
 * Fills the clean screen's icon views with launcher app icons and starts a staggered animation on
 * each one. It then sends handler message 0 after 300 ms. It reads the activity, scan count and
 * handler through the CleanEndTask that created it.
 */
package app.clean.view.callback;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;
import com.xj.bj.clean.R;

import java.util.List;

public class IconAnimTask implements Runnable{

    /**
     * Number of icon views in the activity, captured when the CleanEndTask ran.
     */
    public final int count;
    public final List apps;
    public final CleanEndTask task;
    public final PackageManager packageManager;


    public IconAnimTask(CleanEndTask task, int count, List apps, PackageManager packageManager) {
        this.task = task;
        this.count = count;
        this.apps = apps;
        this.packageManager = packageManager;
    }

    @Override
    public void run() {
        // Starts at 1, so view 0 keeps its image. Icons come from the end of the list: i = 1 uses
        // apps.get(size - 2). With fewer apps than views, the remaining views reuse the first app.
        for (int i = 1; i < count; i++) {
            ImageView cleanIconView = ((ImageView) CleanActivity.getCleanIconViews(task.activity).get(i));
            cleanIconView.setImageDrawable(((ResolveInfo) apps.get(Math.max(apps.size() - i - 1, 0))).loadIcon(packageManager));

            // Only the last view animated gets true. Delays grow by 120 ms per view: with count 4,
            // views 1 to 3 start at 120, 240 and 360 ms, and view 3 gets the flag. With a count of
            // 0 or 1 the loop is skipped.
            if (i == count - 1) {
                task.activity.animateToView((ImageView) CleanActivity.getCleanIconViews(task.activity).get(i), i * 120, true);
            } else {
                task.activity.animateToView((ImageView) CleanActivity.getCleanIconViews(task.activity).get(i), i * 120, false);
            }
            // The status text is rebuilt on every pass with the same scan count, so the final text
            // is the same as after the first pass.
            String format = String.format(task.activity.getResources().getString(R.string.toast_clean_result), CleanActivity.getScanCount(task.activity));
            task.activity.setStatusText(format);
        }
        // Sent after the loop, whether or not any icon was set.
        CleanActivity.getHandler(task.activity).sendEmptyMessageDelayed(0, 300);
    }

}
