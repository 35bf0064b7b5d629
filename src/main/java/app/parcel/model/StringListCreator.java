/*
 * Rebuilds a StringListHolder from an incoming Parcel and allocates StringListHolder arrays whose
 * slots all start as null.
 */
package app.parcel.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringListCreator implements Parcelable.Creator { 
    @Override
    public Object createFromParcel(Parcel in) { 
        return new StringListHolder(in); 
    }   
    
    @Override
    public Object[] newArray(int size) { 
        return new StringListHolder[size]; 
    } 
}
