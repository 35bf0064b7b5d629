package app.push.login.mode;

import android.content.Context;
import android.os.Build;

/**
 * Chooses the push mode: a Huawei or Xiaomi phone uses its vendor channel, others Baidu's own.
 */
public class ModeChecker {

    public interface LoginCallback {
        void startLogin();
    }

    public static boolean isHuaweiMode(Context context) {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomiMode(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
