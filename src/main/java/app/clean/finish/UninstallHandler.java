/*
 * Handler that keeps nothing from its fragment argument and leaves every message to Handler's
 * default handling, which does nothing.
 */
package app.clean.finish;

import android.os.Handler;
import android.os.Message;

public class UninstallHandler extends Handler {

    public UninstallHandler(UninstallListFragment fragment) {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
