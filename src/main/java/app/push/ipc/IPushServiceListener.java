package app.push.ipc;

import android.os.RemoteException;

/**
 * A light app's listener in its own process: results, errors and notices as JSON text.
 */
public interface IPushServiceListener {

    void onMessage(int code, String result) throws RemoteException;

    void onError(int code, String result) throws RemoteException;

    void onNotify(int code, String result) throws RemoteException;
}
