package app.di.factory;

import android.app.Activity;

/**
 * The activity module: holds the activity that the activity component serves.
 */
public class ActivityModule {
    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
