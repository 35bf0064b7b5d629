package app.messenger;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * @Description: Service connection that keeps the client's service messenger up to date.
 */
public class MessengerConnection implements ServiceConnection {
    public final MessengerClient client;

    public MessengerConnection(MessengerClient messengerServiceClient) {
        client = messengerServiceClient;
    }

    /**
     * Stores the service messenger and notifies the listener.
     *
     * @param name    of the component
     * @param service service interface
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // This is replaced on every connect, so after a reconnect the client sends through the new
        // binder.
        client.serviceMessenger = new Messenger(service);
        // With no listener set, connection events only update serviceMessenger.
        ConnectionListener listener = client.listener;
        if (null != listener) {
            listener.onConnected();
        }
    }

    /**
     * If service disconnected from Client
     *
     * @param name of the component
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        MessengerClient messengerClient = client;
        // This is cleared before the listener runs, so onDisconnected already sees no service
        // messenger.
        messengerClient.serviceMessenger = null;
        ConnectionListener listener = messengerClient.listener;
        if (null != listener) {
            listener.onDisconnected();
        }
    }
}
