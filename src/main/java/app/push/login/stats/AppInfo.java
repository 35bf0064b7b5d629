package app.push.login.stats;

/** The app a statistics record is about. */
public class AppInfo {
    public static final int DEFAULT_CATEGORY = 0;
    public final String channelId;
    public int category;
    public String appIdHash;
    public String appId;
    public String source;

    public AppInfo(String channelId) {
        this.channelId = channelId;
    }
}
