package app.client.type;

/** A light app that uses the push service. */
public class LightAppClientInfo {
    /**
     * Plain fields, null until assigned. Nothing here checks them.
     */
    public String packageName;
    public String apiKey;
    public String appId;
    public String appName;
}
