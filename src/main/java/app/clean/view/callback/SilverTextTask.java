/*
 * Shows a scanning message in the activity's scanning fragment, as a Runnable to post later.
 */
package app.clean.view.callback;

import app.clean.finish.ScanningFragment;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

public class SilverTextTask implements Runnable{

    public final String message;
    public final SilverActivity activity;

    public SilverTextTask(SilverActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ScanningFragment fragment = SilverActivity.getScanningFragment(activity);
        // With no scanning fragment, the message is dropped and updateTransition is not called
        // either.
        if (fragment != null) {
            fragment.setScanningPath(message);
            SilverActivity.updateTransition(activity);
        }
    }

}
