package app.device;

import android.content.Context;

import java.io.File;

public final class StoragePaths {
    /** The folder, with its trailing separator, that holds a rich message's files. */
    public static String getMessageFolder(Context context, String msgId) {
        return new File(context.getFilesDir(), msgId).getPath() + File.separator;
    }
}
