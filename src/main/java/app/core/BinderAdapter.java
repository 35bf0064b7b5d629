package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of {@link RemoteServiceApi}: unpacks the calls {@link PushServiceProxy} sends.
 */
public abstract class BinderAdapter extends Binder implements RemoteServiceApi {

    public BinderAdapter() {
        // Lets queryLocalInterface return this object inside its own process, so asInterface hands
        // back the object itself and skips the proxy.
        attachInterface(this, PushServiceProxy.descriptor);
    }

    public static RemoteServiceApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder from another process has no local interface, so it is wrapped in a proxy.
        IInterface local = binder.queryLocalInterface(PushServiceProxy.descriptor);
        if (local instanceof RemoteServiceApi) {
            return (RemoteServiceApi) local;
        }
        return new PushServiceProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Answers the framework's descriptor query without reading any arguments.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(PushServiceProxy.descriptor);
            return true;
        }
        // Codes 2 to 13 are the twelve methods of RemoteServiceApi in declaration order. Any other
        // code goes to Binder's default handling.
        if (code < 2 || code > 13) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws when the caller wrote a different interface token, so no arguments are read from
        // a foreign parcel.
        data.enforceInterface(PushServiceProxy.descriptor);
        switch (code) {
            case 2:
                int i = getInt(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(i);
                return true;
            case 3:
                putInt(data.readString(), data.readInt());
                break;
            case 4:
                long l = getLong(data.readString(), data.readLong());
                reply.writeNoException();
                reply.writeLong(l);
                return true;
            case 5:
                putLong(data.readString(), data.readLong());
                break;
            case 6:
                // Booleans cross the parcel as ints, 0 for false and anything else for true.
                boolean b = getBoolean(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(b ? 1 : 0);
                return true;
            case 7:
                putBoolean(data.readString(), data.readInt() != 0);
                break;
            case 8:
                String s = getString(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(s);
                return true;
            case 9:
                putString(data.readString(), data.readString());
                break;
            // Takes no arguments.
            case 10:
                reply.writeNoException();
                reply.writeInt(getVersion());
                return true;
            case 11:
                boolean enabled = isEnabled(data.readInt());
                reply.writeNoException();
                reply.writeInt(enabled ? 1 : 0);
                return true;
            case 12:
                boolean set = checkFlag(data.readInt());
                reply.writeNoException();
                reply.writeInt(set ? 1 : 0);
                return true;
            // Only code 13, getStatus, can reach this branch.
            default:
                reply.writeNoException();
                reply.writeInt(getStatus());
                return true;
        }
        // The setters send back only the no-exception marker and no value.
        reply.writeNoException();
        return true;
    }
}
