package app.client.type;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The apps that use the push service directly: package -> app id, saved in "bdpush_clients".
 */
public class PushAppStore {
    private static PushAppStore instance;
    private final HashMap<String, PushAppInfo> apps = new HashMap<>();

    /**
     * The context is not used. The store stays empty until init is called.
     */
    public static synchronized PushAppStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushAppStore();
        }
        return instance;
    }

    /**
     * Clears first, so a reload drops packages no longer saved. Values of any stored type become
     * text through String.valueOf.
     */
    public synchronized void init(Context context) {
        apps.clear();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("bdpush_clients", Context.MODE_PRIVATE).getAll().entrySet()) {
            PushAppInfo info = new PushAppInfo();
            info.appId = String.valueOf(entry.getValue());
            apps.put(entry.getKey(), info);
        }
    }

    /**
     * Returns null for unknown packages and before init.
     */
    public synchronized PushAppInfo getPushApp(String packageName) {
        return apps.get(packageName);
    }
}
