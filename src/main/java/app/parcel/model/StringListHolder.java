/*
 * Moves a string list and two ints through an Android Parcel: writeToParcel writes list, mode and
 * count, and the Parcel constructor must read them back in that same order.
 */
package app.parcel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class StringListHolder implements Parcelable {
	
	public static final Parcelable.Creator<StringListHolder> CREATOR = new StringListCreator();

	public ArrayList<String> list = new ArrayList<String>();

	/**
	 * Set to 1 when created from a string array
	 */
	public int mode;
	
	public int count;
	
	/**
	 * Create Holder from string array
	 */
	public static StringListHolder fromArray(String[] a){
		
		StringListHolder list = new StringListHolder();
		list.mode = 1;
		// Copied into a new ArrayList so the list can grow, unlike the fixed-size Arrays.asList
		// view; count stays 0, and a null array throws.
		list.list =  new ArrayList<String>( Arrays.asList(a) );

		return list;
	}
	
	public StringListHolder() {
	}

	public StringListHolder(Parcel source) {
		
		// A list written as null comes back as null.
		list  = source.createStringArrayList();
		mode = source.readInt();
		count = source.readInt();
	}

	@Override
	public int describeContents() {

		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeStringList(list);
		dest.writeInt(mode);
		dest.writeInt(count);
	}

	
}
