package app.push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Baidu push service's binder interface: it tells its version.
 */
public interface IPushService extends IInterface {

    int getVersion() throws RemoteException;

    abstract class PushServiceStub extends Binder implements IPushService {
        private static final String DESCRIPTOR = "app.push.ipc.IPushService";
        /**
         * Both sides must use the same code; the stub dispatches on it and the proxy sends it.
         */
        private static final int TRANSACTION_GET_VERSION = IBinder.FIRST_CALL_TRANSACTION;

        public PushServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPushService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process this is the object itself, with no parceling; otherwise it is a
            // Proxy that transacts across processes.
            return local instanceof IPushService ? (IPushService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Other codes go to Binder, which answers the standard ones such as interface queries.
            if (code != TRANSACTION_GET_VERSION) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws if the caller's token names a different interface.
            data.enforceInterface(DESCRIPTOR);
            int version = getVersion();
            // The status comes before the result, in the same order the proxy reads them.
            reply.writeNoException();
            reply.writeInt(version);
            return true;
        }

        /** The service in another process. */
        private static class Proxy implements IPushService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_GET_VERSION, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // The parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
