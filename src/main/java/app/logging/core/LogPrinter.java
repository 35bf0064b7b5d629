package app.logging.core;

import android.util.Log;

/**
 * Prints log lines through android.util.Log as its LogConfig allows.
 */
public class LogPrinter {
	public final LogConfig config = new LogConfig();

	public void debug(String msg) {
		log(Log.DEBUG, null, msg);
	}

	/**
	 * Nothing is printed when logging is off or the priority is below the configured level. The
	 * message is a format string when arguments are given.
	 */
	public void log(int priority, String tag, String msg, Object... args) {
		if (!config.enabled || config.logLevel == LogLevel.NONE || priority < config.level) {
			return;
		}
		Log.println(priority, tag == null ? "LogPrinter" : tag, args.length == 0 ? msg : String.format(msg, args));
	}
}
