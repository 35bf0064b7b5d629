/*
 * Lazily creates one shared PreferenceHolder; its prefs and context fields start null and are not
 * set here.
 */
package app.clean.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHolder {
    public static volatile PreferenceHolder instance;
    public SharedPreferences prefs;
    public Context context;

    public static PreferenceHolder getInstance() {
        if (instance == null) {
            // The second null test under the lock stops two threads from each creating an
            // instance, and volatile publishes the finished object.
            synchronized (PreferenceHolder.class) {
                if (instance == null) {
                    instance = new PreferenceHolder();
                }
            }
        }
        return instance;
    }
}
