/*
 * Holds mutable logging settings with their defaults, and creates its Logger on the first
 * getLogger call, returning that same Logger afterward.
 */
package app.logging.core;

import android.util.Log;

/**
 * @Description: Holds logging settings
 */
@SuppressWarnings("JavaDoc")
public final class LogConfig {
	public int level = Log.VERBOSE;
	public boolean enabled = true;
	public int mode = 0;
	public LogLevel logLevel = LogLevel.FULL;
	public Logger logger;


	public Logger getLogger() {
		if (logger == null) {
			logger = new Logger();
		}
		return logger;
	}
}
