/*
 * Leaves the welcome screen for MainActivity, as a Runnable to post later.
 */
package app.clean.view.callback;

import android.content.Intent;

import app.clean.util2.PreferenceHolder;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.activity.WelcomeActivity;

public class WelcomeLoginTask implements Runnable{

    public final WelcomeActivity activity;

    public WelcomeLoginTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PreferenceHolder.getInstance().prefs.getString("login_phone", "");
        this.activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start keeps the welcome screen out of the back stack, so pressing
        // back in MainActivity does not return to it.
        this.activity.finish();
    }

}
