package app.clean.finish;

import app.core.base.callback.BaseCallback;
import app.util2.AppInfo;

/**
 * Keeps one AppInfo together with the UninstallFragment2 it was created for.
 */
public class CallbackTask extends BaseCallback {
    public final AppInfo appInfo;
    public final UninstallFragment2 fragment;

    public CallbackTask(UninstallFragment2 fragment, AppInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

}
