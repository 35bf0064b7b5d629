package app.clean.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates ScanStatus instances from a Parcel, and ScanStatus arrays of the requested size.
 */
public class ProcessItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ScanStatus(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ScanStatus[size];
    }
}
