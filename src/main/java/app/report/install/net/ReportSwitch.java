/*
 * Reporting counts as active when either the override flag or the enabled flag is set.
 */
package app.report.install.net;

public class ReportSwitch {
	public static boolean overrideEnabled;
	public static boolean enabled;

	public static boolean isActive() {
		return overrideEnabled || enabled;
	}

	
	public static void setEnabled(boolean newEnabled) {
		enabled = newEnabled;
	}
}
