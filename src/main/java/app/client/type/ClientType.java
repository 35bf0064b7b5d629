/*
 * Categories that resolve can return, listed in the order resolve checks them.
 */
package app.client.type;

public enum ClientType {
    PUSH_CLIENT,
    SDK_CLIENT,
    WEBAPP_CLIENT,
    LIGHT_APP_CLIENT_NEW,
    UNKNOWN_CLIENT
}
