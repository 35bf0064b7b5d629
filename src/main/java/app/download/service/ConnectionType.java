package app.download.service;

/** The push connection's state. */
public enum ConnectionType {
    ONLINE, OFFLINE
}
