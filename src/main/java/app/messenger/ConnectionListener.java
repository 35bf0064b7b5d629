package app.messenger;

import android.os.Message;

/**
 * @Description: Connection listener interface; the callbacks are defined here.
 */
public interface ConnectionListener {

    void onConnected();

    void onDisconnected();

    /**
     * Receives replies through IncomingHandler, on the thread owning its looper.
     */
    void onReply(Message message);
}
