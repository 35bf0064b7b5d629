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

    public PushServiceProxy(IBinder paramIBinder) {
        this.remote = paramIBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final boolean checkFlag(int paramInt)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeInt(paramInt);
            this.remote.transact(12, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return localParcel2.readInt() != 0;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final boolean getBoolean(String paramString, boolean paramBoolean)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeString(paramString);
            localParcel1.writeInt(paramBoolean ? 1 : 0);
            this.remote.transact(6, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return localParcel2.readInt() != 0;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final int getInt(String paramString, int paramInt)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeString(paramString);
            localParcel1.writeInt(paramInt);
            this.remote.transact(2, localParcel1, localParcel2, 0);
            localParcel2.readException();
            paramInt = localParcel2.readInt();
            return paramInt;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final long getLong(String paramString, long paramLong)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeString(paramString);
            localParcel1.writeLong(paramLong);
            this.remote.transact(4, localParcel1, localParcel2, 0);
            localParcel2.readException();
            paramLong = localParcel2.readLong();
            return paramLong;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final String getString(String paramString1, String paramString2)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeString(paramString1);
            localParcel1.writeString(paramString2);
            this.remote.transact(8, localParcel1, localParcel2, 0);
            localParcel2.readException();
            paramString1 = localParcel2.readString();
            return paramString1;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final int getStatus()
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            this.remote.transact(13, localParcel1, localParcel2, 0);
            localParcel2.readException();
            int i = localParcel2.readInt();
            return i;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final int getVersion()
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            this.remote.transact(10, localParcel1, localParcel2, 0);
            localParcel2.readException();
            int i = localParcel2.readInt();
            return i;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final boolean isEnabled(int paramInt)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeInt(paramInt);
            this.remote.transact(11, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return localParcel2.readInt() != 0;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final void putBoolean(String paramString, boolean paramBoolean)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeString(paramString);
            localParcel1.writeInt(paramBoolean ? 1 : 0);
            this.remote.transact(7, localParcel1, localParcel2, 0);
            localParcel2.readException();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final void putInt(String paramString, int paramInt)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeString(paramString);
            localParcel1.writeInt(paramInt);
            this.remote.transact(3, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final void putLong(String paramString, long paramLong)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeString(paramString);
            localParcel1.writeLong(paramLong);
            this.remote.transact(5, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final void putString(String paramString1, String paramString2)
            throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken(descriptor);
            localParcel1.writeString(paramString1);
            localParcel1.writeString(paramString2);
            this.remote.transact(9, localParcel1, localParcel2, 0);
            localParcel2.readException();
            return;
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }
}
