/*
 * A Runnable that logs the current thread's CPU time and then calls the activity's showDetermine
 * with the flag fixed at construction.
 */
package app.clean.view.callback;

import android.os.SystemClock;
import android.util.Log;

import app.util.MessageFormatter;
import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

public class CleanResultTask implements Runnable{

    public final CleanActivity activity;
    public final boolean flag;

    public CleanResultTask(CleanActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        // SystemClock.currentThreadTimeMillis counts CPU time used by this thread, not wall-clock
        // time.
        Log.i("CleanActivity", MessageFormatter.newBuilder("run: ").append(SystemClock.currentThreadTimeMillis()).toString());
        CleanActivity.showDetermine(activity, flag);
    }

}
