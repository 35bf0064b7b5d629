/*
 * Rebuilds FileWords from a Parcel through its two-argument constructor and supplies typed
 * FileWords arrays for the framework.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class FileWordsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel in) {
        return new FileWords(in, null);
    }

    @Override
    public Object[] newArray(final int size) {
        return new FileWords[size];
    }
}
