/*
 * Sends debug messages at INFO level to the shared LoggerHolder logger while the static enabled
 * flag is true.
 */
package app.clean.util2;

import android.util.Log;

import app.logging.core.LoggerHolder;

public class Logger {
    public static boolean enabled = true;

    public static void debug(String msg) {
        if (enabled) {
            LoggerHolder.logger.log(Log.INFO, null, msg);
        }
    }
}
