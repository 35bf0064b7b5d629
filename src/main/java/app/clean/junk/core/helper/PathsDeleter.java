package app.clean.junk.core.helper;

import java.io.File;
import java.util.List;

import app.clean.util2.FileUtils;

/**
 * Deletes the given paths, folders with all they hold.
 */
public class PathsDeleter implements Runnable {
    public final List<String> paths;

    public PathsDeleter(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public void run() {
        // A null list deletes nothing.
        if (paths == null) {
            return;
        }
        // Each entry must be non-null, as new File rejects null.
        for (String path : paths) {
            FileUtils.delete(new File(path));
        }
    }
}
