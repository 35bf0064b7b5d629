/*
 * Rebuilds ProcessInfo from a Parcel through its Parcel constructor and supplies typed ProcessInfo
 * arrays for the framework.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ProcessInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel in) {
        return new ProcessInfo(in);
    }

    @Override
    public Object[] newArray(final int size) {
        return new ProcessInfo[size];
    }
}
