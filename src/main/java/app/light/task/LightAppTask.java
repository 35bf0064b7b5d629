package app.light.task;

import app.light.callback.LightAppInfo;

/** Fetching a light app's info. */
public interface LightAppTask {

    interface TaskListener {
        void onInfoFetched(boolean success, LightAppInfo info);
    }
}
