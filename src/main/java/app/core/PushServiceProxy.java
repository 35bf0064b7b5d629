package app.core;

import app.util.MessageFormatter;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PushServiceProxy
        implements RemoteServiceApi {
    public static final String descriptor;
    public IBinder remote;

    static {
        // The interface descriptor is XOR-decoded with a five-value repeating key.
        char[] arrayOfChar = "".toCharArray();
        int i = arrayOfChar.length;
        int j = 0;
        do {
            char c = arrayOfChar[j];
            switch (j % 5) {
                default:
                    arrayOfChar[j] = (char) (c ^ 0x7F);
                    break;
                case 0:
                    arrayOfChar[j] = (char) (c ^ 0x32);
                    break;
                case 1:
                    arrayOfChar[j] = (char) (c ^ 0x3C);
                    break;
                case 2:
                    arrayOfChar[j] = (char) (c ^ 0x73);
                    break;
                case 3:
                    arrayOfChar[j] = (char) (c ^ 0x17);
                    break;
            }
            j += 1;
        } while (i > j);
        descriptor = MessageFormatter.internChars(arrayOfChar);
    }

    public PushServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final boolean checkFlag(int flag)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeInt(flag);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(key);
            data.writeInt(defValue ? 1 : 0);
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int getInt(String key, int defValue)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(key);
            data.writeInt(defValue);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final long getLong(String key, long defValue)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(key);
            data.writeLong(defValue);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getString(String key, String defValue)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(key);
            data.writeString(defValue);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int getStatus()
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            this.remote.transact(13, data, reply, 0);
            reply.readException();
            int i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int getVersion()
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
            int i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isEnabled(int type)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeInt(type);
            this.remote.transact(11, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void putBoolean(String key, boolean value)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(key);
            data.writeInt(value ? 1 : 0);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void putInt(String key, int value)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(key);
            data.writeInt(value);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void putLong(String key, long value)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(key);
            data.writeLong(value);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void putString(String key, String value)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(key);
            data.writeString(value);
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
