package app.push.login.stats;

import android.net.NetworkInfo;

/** One statistics record of a push event. */
public class StatEvent {
    public String actionId;
    public String appKey;
    public long timestamp;
    public NetworkInfo network;
    public int messageLength;
    public int status;
    public int pushId;
    public String channelId;
}
