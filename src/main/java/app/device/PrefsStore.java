package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings, in the multi-process file PushUtils.sendIntPush writes; usable without a context once
 * initPrefs ran.
 */
public final class PrefsStore {
    public static Context context;

    public static void initPrefs(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }

    public static SharedPreferences prefs() {
        return context.getSharedPreferences("push_settings", Context.MODE_MULTI_PROCESS);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
