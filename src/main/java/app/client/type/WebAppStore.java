package app.client.type;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The web apps that use the push service: package -> app id, saved in "bdpush_webapps".
 */
public class WebAppStore {
    private static WebAppStore instance;
    private final SharedPreferences prefs;

    private WebAppStore(Context context) {
        prefs = context.getSharedPreferences("bdpush_webapps", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context opens the preferences.
     */
    public static synchronized WebAppStore getInstance(Context context) {
        if (instance == null) {
            instance = new WebAppStore(context);
        }
        return instance;
    }

    /**
     * Reads the preferences on each call and returns a new object. Returns null when no id is
     * saved for the package.
     */
    public Object get(String packageName) {
        String appId = prefs.getString(packageName, null);
        if (appId == null) {
            return null;
        }
        WebAppInfo info = new WebAppInfo();
        info.appId = appId;
        return info;
    }
}
