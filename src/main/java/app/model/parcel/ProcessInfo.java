/*
 * Captures a process's command line and pid from /proc and parcels them as cmdline then pid, the
 * order the Parcel constructor reads them back.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;

public class ProcessInfo implements Parcelable {

    public static final Parcelable.Creator<ProcessInfo> CREATOR = new ProcessInfoCreator();

    public final String cmdline;

    public final int pid;

    public ProcessInfo(final int pid) throws IOException {
        this.pid = pid;

        String cmdline = null;
        try {
            // A failed read is swallowed so the stat fallback runs. trim() also strips the
            // trailing NUL, since NUL is below U+0020, but the NUL separators between arguments
            // stay.
            cmdline = FileContents.readFileText((String.format("/proc/%d/cmdline", pid))).trim();
        } catch (IOException ignored) {
        }

        // fall back to the process name in /proc/<pid>/stat, stripped of its parentheses
        if (TextUtils.isEmpty(cmdline)) {
            // Field two of stat is the name in parentheses. An IOException while reading it
            // propagates out of this constructor.
            final FileWords stat = new FileWords(String.format("/proc/%d/stat", pid));
            cmdline = stat.words[1].replace("(", "").replace(")", "");
        }

        this.cmdline = cmdline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cmdline);
        parcel.writeInt(pid);
    }

    public ProcessInfo(Parcel in) {
        this.cmdline = in.readString();
        this.pid = in.readInt();
    }
}
