package app.messenger;

import app.report.install.net.ReportSwitch;
import app.util.MessageFormatter;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

/**
 * @Description: Service Messenger Client which Connect one app to another app..
 */
public class MessengerClient {

    /**
     * Set on the first getInstance call. It is public, so callers may also replace it.
     */
    public static MessengerClient instance;

    /**
     * Service Messenger
     */
    public Messenger serviceMessenger;
    /**
     * Callback method definition
     */
    public MessageCallback callback;
    /**
     * Reply Messenger to be passed for connections
     */
    public Messenger replyMessenger = new Messenger(new IncomingHandler(this));
    /**
     * Service connection
     */
    public ServiceConnection connection = new MessengerConnection(this);
    /**
     * Listener to be call for the client
     */
    public ConnectionListener listener;

    /**
     * Turns off the report switch.
     */
    public void disableLogs() {
        // This is a static switch, so it affects every ReportSwitch user and not only this client.
        ReportSwitch.enabled = false;
    }

    public MessengerClient() {
    }

    /**
     * get instance of the client class
     *
     * @return MessengerClient
     */
    public static MessengerClient getInstance() {
        if (null == instance) {
            instance = new MessengerClient();
        }
        return instance;
    }

    /**
     * Wraps a single key and value in a Bundle
     *
     * @param key   String Key
     * @param value Object Value
     */
    public Bundle toBundle(String key, Object value) {
        Bundle bundle = new Bundle();
        // Only Integer, Long, Float, Boolean and String are stored. Any other type, or null,
        // leaves the bundle empty, so the logged size is 0 or 1.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        }
        Log.i("MessengerService", MessageFormatter.newBuilder("MapToBundle bundle:").append(bundle.size())
                .toString());
        return bundle;
    }

    /**
     * Convert Map to Bundle
     *
     * @param map to pass values
     */
    public Bundle toBundle(Map<String, ?> map) {
        Bundle bundle = new Bundle();
        // Same type rules as the single-value form: other types and null values are skipped. A
        // null map throws.
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = map.get(key);
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            }
        }
        // The size counts only stored entries. For example, three entries where one is a Double
        // log 2.
        Log.i("MessengerService", MessageFormatter.newBuilder("MapToBundle bundle:").append(bundle.size())
                .toString());
        return bundle;
    }

}
