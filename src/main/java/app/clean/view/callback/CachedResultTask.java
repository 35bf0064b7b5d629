/*
 * Resets the activity's selected size to -1 and then shows its clean result screen, as a Runnable
 * to post later.
 */
package app.clean.view.callback;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

public class CachedResultTask implements Runnable{

    public final SilverActivity activity;

    public CachedResultTask(SilverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SilverActivity.setSelectedSize(activity, -1L);
        SilverActivity.showCleanResultFor(activity);
    }

}
