/*
 * Runs when the clean animation ends. It turns the cleaned size into a percentage of total memory
 * and stores it as the activity's scan count. It drives the activity's handler, then schedules an
 * IconAnimTask 400 ms later. That task receives the icon-view count, the launcher apps and the
 * PackageManager captured here.
 */
package app.clean.view.callback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import app.util.MessageFormatter;
import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import java.util.List;

public class CleanEndTask implements Runnable{

    public final CleanActivity activity;
    public final long cleanedSize;

    public CleanEndTask(CleanActivity activity, long cleanedSize) {
        this.activity = activity;
        this.cleanedSize = cleanedSize;
    }

    @Override
    public void run() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The icon-view count and the launcher app list are captured now, so IconAnimTask uses
        // these values even though it runs 400 ms later.
        final int size = CleanActivity.getCleanIconViews(activity).size();
        final PackageManager pm = activity.getPackageManager();
        final List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
        // Cleaned share of the total memory in percent, rounded
        CleanActivity.setScanCount(activity, (int) (Math.abs(cleanedSize * 100) / CleanActivity.getTotalMemory(activity) + 0.5f));
        Log.d("CleanActivity", "onAnimationEnd: mSize: /内存总量:" + CleanActivity.getTotalMemory(activity) + "/清理量:" + cleanedSize +
                "/清理百分比:" + CleanActivity.getScanCount(activity));
        // A zero percentage is replaced by 3, so the result text never reports 0. For example, 5
        // cleaned against a total of 1000 gives 500 / 1000 = 0 and is shown as 3.
        if (CleanActivity.getScanCount(activity) == 0) {
            CleanActivity.setScanCount(activity, 3);
        }
        Log.d("CleanActivity", MessageFormatter.newBuilder("run: 清理百分比 ").append(CleanActivity.getScanCount(activity)).toString());
        // Pending messages with code 3 are dropped before message 2 is sent, so a queued 3 cannot
        // arrive after it.
        CleanActivity.getHandler(activity).removeMessages(3);
        CleanActivity.getHandler(activity).sendEmptyMessage(2);
        CleanActivity.getHandler(activity).postDelayed(new IconAnimTask(this, size, apps, pm), 400);
    }
}
