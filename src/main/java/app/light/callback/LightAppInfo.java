/*
 * Holds a light app's identity as public mutable fields: api key, app id, package, signature, name
 * and certificate bytes. The string fields the constructor is not given start empty, and enabled
 * starts true.
 */
package app.light.callback;

public class LightAppInfo {
    public String apiKey;
    public String appId;
    public String packageName;
    public String sign;
    public String appName;
    public byte[] certificate;
    /**
     * LightAppAuthCallback combines this flag with its bind flag to choose the bind value it
     * reports.
     */
    public boolean enabled = true;

    public LightAppInfo(String apiKey, String appId) {
        this.packageName = "";
        this.sign = "";
        this.appName = "";
        this.appId = "";
        this.apiKey = "";
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public void onApiKeyChanged(String apiKey) {
    }

    public void onAppIdChanged(String appId) {
    }

    public void onPackageChanged(String packageName) {
    }

    public void onSignChanged(String sign) {
    }
}
