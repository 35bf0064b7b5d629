package app.push.login;

import android.content.Context;
import android.content.Intent;

import app.push.login.util.NotificationIds;

/**
 * The push core of the running Baidu push service: takes the intents the service is started with.
 */
public class IntentHandler {
    public static IntentHandler instance;
    public final Context context;
    private boolean stopped;

    public IntentHandler(Context context) {
        this.context = context;
    }

    public void handleIntent(Intent intent) {
        // Without the push server the core only records what it was asked to do.
        if (!stopped) {
            NotificationIds.recordDebugLog("handle " + intent.getAction() + " method=" + intent.getStringExtra("method"), context);
        }
    }

    public void stop() {
        stopped = true;
        instance = null;
    }
}
