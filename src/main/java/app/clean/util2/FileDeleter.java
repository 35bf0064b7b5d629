/*
 * Runnable that deletes a plain file, or for a directory deletes each child through
 * FileUtils.delete while leaving the directory itself in place.
 */
package app.clean.util2;

import java.io.File;

public class FileDeleter implements Runnable {
    public final File file;

    public FileDeleter(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        // A null or missing file makes this a no-op.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else {
            File[] sons = file.listFiles();
            if (sons != null) {
                for (File son : sons) {
                    FileUtils.delete(son);
                }
            }
        }
    }
}
