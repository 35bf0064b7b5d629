package app.messenger;

import android.os.Handler;
import android.os.Message;

/**
 * @Description: Handles incoming messages and passes them to the client's listener.
 */
public class IncomingHandler extends Handler {
    public final MessengerClient client;

    public IncomingHandler(MessengerClient messengerClient) {
        this.client = messengerClient;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The listener is read for each message, so one set later still gets replies. Without a
        // listener the message is dropped.
        ConnectionListener listener = client.listener;
        if (null != listener) {
            listener.onReply(msg);
        }
    }
}
