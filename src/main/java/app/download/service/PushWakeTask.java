package app.download.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.device.AppLog;
import app.device.DeviceUtils;
import app.device.PrefsStore;

import cn.jpush.android.service.PushService;

/**
 * Wakes the push services of the other apps on the device, at most once in the given interval.
 */
public final class PushWakeTask implements Runnable {
    /** Preference key of the last wake: a hidden string, left blank. */
    public static final String[] strings = {""};
    public final Context context;
    public final long minIntervalSec;

    public PushWakeTask(PushService service, long minIntervalSec) {
        this.context = service.getApplicationContext();
        this.minIntervalSec = minIntervalSec;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        if (now - PrefsStore.getLong(strings[0], 0L) < minIntervalSec * 1000) {
            return;
        }
        PrefsStore.putLong(strings[0], now);
        Intent daemon = new Intent(DeviceUtils.strings[5]);
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(daemon, 0)) {
            String pkg = info.serviceInfo.packageName;
            if (pkg.equals(context.getPackageName())) {
                continue;
            }
            try {
                context.startService(new Intent(daemon).setClassName(pkg, info.serviceInfo.name).addCategory(pkg));
            } catch (Exception e) {
                AppLog.warn(pkg, e.toString());
            }
        }
    }
}
