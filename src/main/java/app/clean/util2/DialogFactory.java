package app.clean.util2;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Static helpers for the cleaner: memory figures and the dialogs of the junk list.
 */
public class DialogFactory {

    /** Available memory in bytes. */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem;
    }
}
