/*
 * Gives one shared store object that opens a private SharedPreferences file named by `prefsName`
 * once and caches the handle. Later reads and writes reuse that handle.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import app.util.MessageFormatter;

public class SharedPrefStore {

	public static SharedPrefStore instance = null;
	public static final String prefsName = unmask("");
	public SharedPreferences prefs = null;

	public SharedPrefStore() {
	}

	/** XORs each char with a fixed five-step pattern, then hands it to the formatter. */
	private static String unmask(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 39 : k == 1 ? 104 : k == 2 ? 30 : k == 3 ? 103 : 107));
		}
		return MessageFormatter.internChars(chars);
	}

	public static SharedPrefStore getInstance() {
		if (instance == null) {
			instance = new SharedPrefStore();
		}
		return instance;
	}

	public final SharedPreferences getPrefs(Context context) {
		// The first context passed opens the file, and later calls return the cached handle
		// without looking at their context.
		if (prefs == null) {
			synchronized (SharedPrefStore.class) {
				prefs = context.getSharedPreferences(prefsName,
						Context.MODE_PRIVATE);
			}
		}
		return prefs;
	}

	public final void putLong(final Context context, final String key, final long value) {
		// `commit` writes synchronously and returns whether it succeeded, but that result is
		// dropped here.
		getPrefs(context).edit().putLong(key, value).commit();
	}

}
