package app.clean;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.util2.ClearCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Rules rows and junk files that the junk screen tests lay out. */
public final class JunkFiles {

    /**
     * The category is stored by its ordinal, so reordering ClearCategory constants changes what
     * existing rule rows mean. app_name just repeats the package.
     */
    public static void rule(SQLiteDatabase db, String pkg, String path, ClearCategory type) {
        ContentValues values = new ContentValues();
        values.put("package_name", pkg);
        values.put("app_name", pkg);
        values.put("path", path);
        values.put("type", type.ordinal());
        db.insert("clear_rules", null, values);
    }

    /**
     * Writes size zero bytes, so the file length is exactly size. A size of 0 leaves an empty
     * file. Missing parent folders are created first.
     */
    public static File write(File root, String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
