/*
 * Handles messages on the looper given to it and passes each one to the callback of the shared
 * MessengerClient, when one is set.
 */
package app.messenger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirario.MessageService;

/**
 * @Description: Messenger Handler that passes incoming messages to the client's callback.
 * */
public class MessengerHandler extends Handler {

    public MessengerHandler(MessageService service, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // The callback is read again for each message, so a callback set or cleared later takes
        // effect from the next message.
        if (MessengerClient.getInstance().callback != null) {
            MessengerClient.getInstance().callback.onMessage(msg);
        }
    }


}
