/*
 * Keeps a Context and fetches the system NotificationManager from it at construction.
 */
package app.clean.notify;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {
    public Context context;
    public NotificationManager notificationManager;
    public static NotificationHelper instance;

    public NotificationHelper(Context context) {

        this.context = context;

        // A new object's field starts null, so this check always passes and the lookup runs on
        // every construction.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

    }


}
