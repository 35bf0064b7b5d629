package app.device;

import android.util.Log;

/**
 * The SDK's logger. Calls without arguments are log calls whose text was stripped: they print nothing.
 */
public class AppLog {
    /**
     * Every logging call below goes through this one wrapper.
     */
    public static final LogWrapper log = new LogWrapper();

    public static void debug(String tag, String msg) {
        log.debug(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable th) {
        // Adds the stack trace on a new line after the message.
        log.debug(tag, msg + '\n' + Log.getStackTraceString(th));
    }

    public static void info(String tag, String msg) {
        log.info(tag, msg);
    }

    public static void info(String tag, String msg, Throwable th) {
        log.info(tag, msg + '\n' + Log.getStackTraceString(th));
    }

    public static void verbose(String tag, String msg) {
        log.verbose(tag, msg);
    }

    public static void warn(String tag, String msg) {
        log.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        log.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable th) {
        // Hands the throwable to the wrapper instead of folding it into the text.
        log.error(tag, msg, th);
    }

    /**
     * The calls from here on take no arguments and print nothing.
     */
    public static void debug() {
    }

    public static void info() {
    }

    public static void verbose() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void logDebug() {
    }

    public static void logInfo() {
    }

    public static void logVerbose() {
    }

    public static void logWarn() {
    }

    public static void logError() {
    }

    public static void logException() {
    }

    public static void reserved1() {
    }

    public static void reserved2() {
    }

    public static void reserved3() {
    }

    public static void reserved4() {
    }

    public static void reserved5() {
    }

    public static void reserved6() {
    }

    public static void reserved7() {
    }

    public static void reserved8() {
    }
}
