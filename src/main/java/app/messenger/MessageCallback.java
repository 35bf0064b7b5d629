package app.messenger;

import android.os.Message;

/**
 * @Description: Message Callback Class
 */
public interface MessageCallback {

    /**
     * Called by MessengerHandler for each message it handles on its looper.
     */
    public void onMessage(Message msg);
}
