/*
 * Passes each tag and message straight to the matching android.util.Log method, with no level
 * check or filtering of its own.
 */
package app.logging.core;

import android.util.Log;

@SuppressWarnings("JavaDoc")
public class Logger {

	public Logger() {
	}

	public void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public void wtf(String tag, String msg) {
		Log.wtf(tag, msg);
	}
}
