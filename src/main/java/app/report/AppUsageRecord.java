package app.report;

/**
 * A channel app's received-bytes baseline and the time it was taken.
 */
public class AppUsageRecord {
	public String packageName;
	public long dataSize;
	public long recodTime;

	public AppUsageRecord(String packageName, long dataSize, long recodTime) {
		this.packageName = packageName;
		this.dataSize = dataSize;
		this.recodTime = recodTime;
	}
}
