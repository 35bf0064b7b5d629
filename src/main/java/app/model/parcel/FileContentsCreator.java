/*
 * Rebuilds FileContents from a Parcel through its Parcel constructor and supplies typed
 * FileContents arrays for the framework.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class FileContentsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel in) {
        return new FileContents(in);
    }

    @Override
    public Object[] newArray(final int size) {
        return new FileContents[size];
    }
}
