package app.client.type;

/** An app that uses the push service through a partner SDK. */
public class SdkAppInfo {
    /**
     * Compared with equals in SdkClientManager.findApp, so it must not be null.
     */
    public String packageName;
    public String appId;
}
