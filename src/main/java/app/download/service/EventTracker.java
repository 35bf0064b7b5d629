package app.download.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.core.DeviceInfo;
import app.device.AppLog;

import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

/**
 * Hands actions to the push service and tells whether push is on.
 */
public final class EventTracker {

    /** Starts the push service with the action; the value goes along under the action's name. */
    public static void track(Context context, String action, String value) {
        Intent intent = new Intent(context, PushService.class).setAction(action).putExtra(action, value);
        try {
            context.startService(intent);
        } catch (Exception e) {
            AppLog.warn(action, e.toString());
        }
    }

    /** Turns the push receiver on or off. */
    public static void setEnabled(Context context, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, PushReceiver.class),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            AppLog.warn(PushReceiver.class.getName(), e.toString());
        }
    }

    /** Whether the user stopped push. */
    public static boolean isStopped(Context context) {
        return DeviceInfo.getPushStopped(context) > 0;
    }
}
