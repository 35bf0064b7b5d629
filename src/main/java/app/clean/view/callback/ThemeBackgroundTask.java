/*
 * Sets the activity's title layout background to the app_color colour resource, as a Runnable to
 * post later.
 */
package app.clean.view.callback;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.xj.bj.clean.R;

public class ThemeBackgroundTask implements Runnable{

    public final SilverActivity activity;

    public ThemeBackgroundTask(SilverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SilverActivity.getTitleLayout(activity).setBackgroundResource(R.color.app_color);
    }

}
