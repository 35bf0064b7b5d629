package app.push.login;

import android.content.Context;

/**
 * Baidu push settings, kept in the "pst" preferences.
 */
public class PushConfig {
    // Statistics are recorded while this is positive.
    public static int statisticsLevel = 1;

    public static int getStatisticsLevel() {
        return statisticsLevel;
    }

    /** False when a vendor channel carries the pushes instead of Baidu's own connection. */
    public static void setModeFlag(Context context, boolean baiduMode) {
        context.getSharedPreferences("pst", Context.MODE_PRIVATE).edit().putBoolean("mode_flag", baiduMode).apply();
    }

    public static void setRestartFlag(Context context, boolean restart) {
        context.getSharedPreferences("pst", Context.MODE_PRIVATE).edit().putBoolean("restart_flag", restart).apply();
    }
}
