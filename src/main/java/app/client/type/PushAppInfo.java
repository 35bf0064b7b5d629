package app.client.type;

/** An app that uses the push service directly. */
public class PushAppInfo {
    /**
     * Read from the "bdpush_clients" preferences as text.
     */
    public String appId;
}
