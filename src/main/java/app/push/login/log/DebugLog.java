package app.push.login.log;

import android.util.Log;

/**
 * Debug and error lines of the push helpers, written through android.util.Log.
 */
public class DebugLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, Log.getStackTraceString(e));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
