package app.sdk.core.lifecycle;

import android.app.Activity;

import app.lifecycle.PageTracker;

/**
 * An activity whose pages count in the page statistics.
 */
public class TrackedActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.getInstance().onPause(this);
    }
}
