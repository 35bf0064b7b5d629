/*
 * Holds one static Context with no setter; callers assign and read it directly.
 */
package app.clean.util2;

import android.content.Context;

public class AppContext {
    public static Context context;
}
