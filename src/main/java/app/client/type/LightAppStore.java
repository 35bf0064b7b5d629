package app.client.type;

import android.content.Context;

import java.util.HashMap;

/**
 * The light apps bound through the push service in this process, by package.
 */
public class LightAppStore {
    private static LightAppStore instance;
    private final HashMap<String, LightAppClientInfo> apps = new HashMap<>();

    /**
     * The context is not used, and the instance lives for the whole process.
     */
    public static synchronized LightAppStore getInstance(Context context) {
        if (instance == null) {
            instance = new LightAppStore();
        }
        return instance;
    }

    /**
     * Returns null for a package that was never put.
     */
    public synchronized Object get(String packageName) {
        return apps.get(packageName);
    }

    /**
     * Replaces any entry already kept for the package. Entries live in memory only and are lost
     * with the process.
     */
    public synchronized void put(String packageName, String apiKey, String appId, String appName) {
        LightAppClientInfo app = new LightAppClientInfo();
        app.packageName = packageName;
        app.apiKey = apiKey;
        app.appId = appId;
        app.appName = appName;
        apps.put(packageName, app);
    }
}
