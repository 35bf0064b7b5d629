package app.pull;

/**
 * The statistics SDK's name; its own settings file is named after it.
 */
public class StatistApplication {

	/**
	 * A fixed name; changing it points to a different settings file.
	 */
	public static String getStatistSdkName() {
		return "StatistSdk";
	}
}
