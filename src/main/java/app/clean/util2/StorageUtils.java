/*
 * Finds writable, mounted storage volumes other than the primary external storage.
 * getMountedVolumes lists volume paths through a reflective StorageManager.getVolumePaths call and
 * drops the primary path and any unwritable path. It keeps those whose state, read by
 * isVolumeMounted through a reflective getVolumeState call, is mounted.
 */
package app.clean.util2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StorageUtils {

    public static final String TAG = "";

    public static boolean isVolumeMounted(Context context, String path) {
        if (path == null) {
            return false;
        }
        // Stays as set when the method is missing or the call fails, so the result is then false.
        String volumeState = "";
        try {
            int apiLevel = Build.VERSION.SDK_INT;
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            if (sm != null) {
                Method method = null;
                try {
                    method = sm.getClass().getMethod("getVolumeState", String.class);
                } catch (NoSuchMethodException e1) {
                    e1.printStackTrace();
                }
                if (null != method) {
                    volumeState = (String) method.invoke(sm, path);
                }
            }// if (null!=sm)
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "VolumnState:" + volumeState);

        // Only the read-write mounted state counts; read-only mounts return false.
        if (Environment.MEDIA_MOUNTED.equals(volumeState)) {
            return true;
        }
        return false;

    }

    /**
     * 获取除主存储外所有可写的挂载点
     */
    public static ArrayList<String> getMountedVolumes(Context context) {
        ArrayList<String> reVal = new ArrayList<String>();
        int apiLevel = android.os.Build.VERSION.SDK_INT;
        String sSdDirectory = null;
        // Standard-SDCard (intern oder extern)
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sSdDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            String[] paths = (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
            if (paths == null) {
                return reVal;
            }
            // When primary storage is not mounted, no listed path is excluded as primary.
            if (sSdDirectory == null){
                sSdDirectory = "";
            }
            for (String path : paths) {
                // For example, paths /storage/emulated/0 and /storage/sdcard1 with primary
                // /storage/emulated/0 leave only /storage/sdcard1 to check.
                if (path != null && !sSdDirectory.equals(path)) {
                    File file = new File(path);
                    // Write access is checked first, so only writable paths cost a reflective
                    // state query.
                    if (!file.canWrite()) {
                        continue;
                    }
                    if (isVolumeMounted(context, path)) {
                        reVal.add(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a failure, the paths collected so far are still returned.
        return reVal;
    }
}
