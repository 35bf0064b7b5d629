package app.device;

import app.core.PushInitializer;
import app.util.MessageFormatter;

/**
 * Simple helper to measure time intervals.
 */
public final class DebugTimer {

	public static final String[] constants = { unmask(""), unmask(""), unmask("") };

	public boolean restartOnLog = false;
	public String label;
	public long startTime;

	/** XORs each char with a fixed five-step pattern, then hands it to the formatter. */
	private static String unmask(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 30 : k == 1 ? 107 : k == 2 ? 40 : k == 3 ? 1 : 90));
		}
		return MessageFormatter.internChars(chars);
	}

	/**
	 * Creates new timer and starts it when PushInitializer.sdkDisabled is set.
	 * 
	 * @param label
	 */
	public DebugTimer(final String logTag, final String label) {
		if (PushInitializer.sdkDisabled) {
			this.label = label;
			startTime = System.currentTimeMillis();
		}
	}

	public final void logElapsed() {
		if (PushInitializer.sdkDisabled) {
			final StringBuilder sb = new StringBuilder(constants[0]).append(label)
					.append(constants[2])
					.append(System.currentTimeMillis() - startTime).append(constants[1]);
			AppLog.debug();

			if (restartOnLog) startTime = System.currentTimeMillis();
		}
	}
}
