package app.push.command;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.DeviceInfo;
import app.device.PrefsStore;

/**
 * After an update of the app (and the push SDK in it), drops the registration so that the device
 * registers again.
 */
public final class ProcessInitializer {
    /** Preference key of the version last run: a hidden string, left blank. */
    public static final String[] strings = {""};

    public static void init(Context context) {
        int version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info, nothing is saved or reset.
            return;
        }
        // -1 means no version has been saved yet. A fresh install only saves its version and does
        // not reset.
        int saved = PrefsStore.getInt(strings[0], -1);
        if (saved != version) {
            if (saved != -1) {
                DeviceInfo.resetSession();
            }
            PrefsStore.putInt(strings[0], version);
        }
    }
}
