package app.logging.core;

/**
 * @Description: Log levels for selecting type of logs to see
 */

@SuppressWarnings("JavaDoc")
public enum LogLevel {
	/**
	 * LogConfig starts at FULL.
	 */
	FULL, NONE
}
