package app.clean.util2;

import app.logging.core.LoggerHolder;

public class Logger {
    public static boolean enabled = true;

    public static void debug(String m) {
        if (enabled) {
            Object[] args = new Object[0];
            LoggerHolder.logger.log(4, null, m, args);
        }
    }
}
