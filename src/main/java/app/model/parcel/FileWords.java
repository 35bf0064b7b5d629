/*
 * Adds to FileContents the text split on runs of whitespace. Its parcel layout appends the word
 * array after the path and text, which super(in) reads first.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

public final class FileWords extends FileContents {

    public static final Parcelable.Creator<FileWords> CREATOR = new FileWordsCreator();

    public final String[] words;

    public FileWords(final String path) throws IOException {
        super(path);
        // Leading whitespace gives an empty first word, and empty text gives a single empty word.
        this.words = contents.split("\\s+");
    }

    @Override
    public void writeToParcel(final Parcel parcel, int i) {
        parcel.writeString(getAbsolutePath());
        parcel.writeString(contents);
        parcel.writeStringArray(words);
    }

    public FileWords(final Parcel in, final FileWordsCreator creator) {
        super(in);
        this.words = in.createStringArray();
    }
}
