package app.push.command;

import android.content.Context;
import android.content.Intent;

import app.core.DeviceInfo;
import app.device.DeviceUtils;
import app.device.PrefsStore;
import app.device.StringUtils;
import app.download.service.ConnectionType;

import java.util.Calendar;

/**
 * Tells the app and the request sender when the push connection goes on or off line.
 */
public final class PushRegistrar {
    /** Action and extra of the connection broadcast: hidden strings, left blank. */
    public static final String[] strings = {"", ""};

    public static void setStatus(Context context, ConnectionType status) {
        boolean online = status == ConnectionType.ONLINE;
        ConnectionManager manager = ConnectionManager.instance;
        if (manager != null) {
            manager.loggedIn = online;
            // sendPending does nothing while offline, so it can run on every change.
            manager.sendPending();
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent(strings[0]).putExtra(strings[1], online).addCategory(pkg).setPackage(pkg);
        // Only holders of the package-named permission receive it; the category and package keep
        // it within this app.
        context.sendBroadcast(intent, pkg + DeviceUtils.strings[22]);
    }

    /** Before each heartbeat: sends the requests still waiting. */
    public static void onHeartbeat() {
        ConnectionManager manager = ConnectionManager.instance;
        if (manager != null) {
            manager.sendPending();
        }
    }

    /** Whether now lies outside the push time, saved as "days start-hour end-hour" (days as digits, 0 Sunday). */
    public static boolean isDailyPeriod() {
        String pushTime = PrefsStore.getString(DeviceInfo.strings[12], null);
        if (StringUtils.isBlank(pushTime)) {
            return false;
        }
        String[] parts = pushTime.trim().split("\\D+");
        if (parts.length < 3) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // A char code: Calendar's Sunday is 1, which gives '0', and Saturday (7) gives '6'.
        boolean today = parts[0].indexOf('0' + now.get(Calendar.DAY_OF_WEEK) - 1) >= 0;
        // Hours are inclusive. With "12345 9 18", Monday at 18:30 is inside (false) and Monday at
        // 19:00 is outside (true).
        return !today || hour < Integer.parseInt(parts[1]) || hour > Integer.parseInt(parts[2]);
    }
}
