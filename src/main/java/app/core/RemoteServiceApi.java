package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The push service's shared settings, reached across processes (binder interface).
 */
public interface RemoteServiceApi extends IInterface {
    /**
     * The order of these methods fixes their transaction codes, 2 to 13, in BinderAdapter.
     * Reordering them breaks calls between processes.
     */
    int getInt(String key, int defValue) throws RemoteException;

    void putInt(String key, int value) throws RemoteException;

    long getLong(String key, long defValue) throws RemoteException;

    void putLong(String key, long value) throws RemoteException;

    boolean getBoolean(String key, boolean defValue) throws RemoteException;

    void putBoolean(String key, boolean value) throws RemoteException;

    String getString(String key, String defValue) throws RemoteException;

    void putString(String key, String value) throws RemoteException;

    int getVersion() throws RemoteException;

    boolean isEnabled(int type) throws RemoteException;

    boolean checkFlag(int flag) throws RemoteException;

    int getStatus() throws RemoteException;
}
