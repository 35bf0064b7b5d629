package app.download.service;

import android.os.PowerManager;

public final class WakeLockHolder {
    public static WakeLockHolder instance = null;
    public PowerManager.WakeLock wakeLock = null;

    public static WakeLockHolder getInstance() {
        if (instance == null) {
            instance = new WakeLockHolder();
        }
        return instance;
    }
}
