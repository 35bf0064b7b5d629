package app.push.login.config;

import android.content.Context;

/** Reads the push clients' configuration from the "pst" preferences. */
public class ClientConfigReader {

    public static String readConfig(Context context, String key) {
        return context.getSharedPreferences("pst", Context.MODE_PRIVATE).getString(key, null);
    }
}
