package app.client.type;

/** A web app that uses the push service. */
public class WebAppInfo {
    /**
     * Read from the "bdpush_webapps" preferences.
     */
    public String appId;
}
