package app.push.login.client;

import android.content.Context;

import java.util.HashMap;

/**
 * The apps registered with the push service in this process, by channel id.
 */
public class ClientRegistry {
    private static ClientRegistry instance;
    private final HashMap<String, ClientInfo> clients = new HashMap<>();

    public static synchronized ClientRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ClientRegistry();
        }
        return instance;
    }

    public synchronized ClientInfo findClient(String channelId) {
        return clients.get(channelId);
    }
}
