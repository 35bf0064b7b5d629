package app.sdk.core.lifecycle;

import android.app.ListActivity;

import app.lifecycle.PageTracker;

/**
 * A list activity whose pages count in the page statistics.
 */
public class TrackedListActivity extends ListActivity {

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
