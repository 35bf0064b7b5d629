package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps the push service's shared settings while PushInitializer is bound to it.
 */
public final class PushServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Inside the service's own process this is the service object itself, otherwise a proxy.
        PushInitializer.remoteService = BinderAdapter.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Null while unbound, so callers must check it before every call.
        PushInitializer.remoteService = null;
    }
}
