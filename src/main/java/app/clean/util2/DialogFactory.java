package app.clean.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;

import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.weltenex.sd.jy.widget.dialog.DialogFactory$MyDialog;
import com.xj.bj.clean.R;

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

    /** A dialog whose content is already set, so callers can find its views before show(). */
    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new DialogFactory$MyDialog(context, R.style.DialogTheme);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /** The "add to whitelist" dialog; its views exist once it is shown. */
    public static AddTrustDialog createDialog(Activity activity) {
        return new AddTrustDialog(activity);
    }

    public static AddTrustDialog createTrustDialog(Activity activity) {
        return createDialog(activity);
    }

    public static AddTrustDialog createAddTrustDialog(Activity activity) {
        return createDialog(activity);
    }
}
