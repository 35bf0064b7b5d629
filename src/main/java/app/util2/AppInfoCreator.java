/*
 * Raw Parcelable.Creator that builds each AppInfo through its Parcel constructor and allocates
 * AppInfo arrays.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new AppInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new AppInfo[size];
    }
}
