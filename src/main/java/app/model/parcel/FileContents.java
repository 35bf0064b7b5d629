/*
 * Loads a whole text file into memory when constructed and carries its path and text through a
 * Parcel, path first and then text, which the Parcel constructor reads back in that order. It
 * remains a File, but length() reports the char count of the loaded text, not the size on disk.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileContents extends File implements Parcelable {

    public static final Parcelable.Creator<FileContents> CREATOR = new FileContentsCreator();

    public final String contents;

    /**
     * Lines are joined with "\n" and no separator follows the last one, so "a\r\nb\n" yields
     * "a\nb" and an empty file yields "".
     */
    public static String readFileText(String fileName) throws IOException {
        BufferedReader reader = null;
        try {
            String lineSeparator = "";
            StringBuilder text = new StringBuilder();

            reader = new BufferedReader(new FileReader(fileName));

            String line = reader.readLine();
            while (line != null) {
                text.append(lineSeparator);
                text.append(line);
                lineSeparator = "\n";

                line = reader.readLine();
            }

            return text.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    public FileContents(final String path) throws IOException {
        super(path);
        this.contents = readFileText(path);
    }

    @Override
    public long length() {
        return contents.length();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, int i) {
        parcel.writeString(getAbsolutePath());
        parcel.writeString(contents);
    }

    public FileContents(final Parcel in) {
        super(in.readString());
        this.contents = in.readString();
    }
}
