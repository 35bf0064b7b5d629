package app.push.login.client;

/** An app that registered with the push service on a channel. */
public class ClientInfo {
    public String appId;
    // How the app came in
    public String source;
}
