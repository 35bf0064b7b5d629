/*
 * File and device helpers: resolving the primary external storage path, reading the foreground
 * activity's name, copying a bundled asset into a directory, and deleting files or directory trees
 * recursively. Each method handles its own failures and reports them through its return value or
 * not at all.
 */
package app.clean.util2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FileUtils {
    public static String getExternalStoragePath() {
        boolean sdCardExist = Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
        // Returns null unless primary external storage is mounted read-write.
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    public static String getTopActivityName(Context context) {
        String result = "";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String cmpNameTemp = null;

            // Asks for only the top task; an empty list makes get(0) throw, and the catch turns
            // that into an empty result.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (null != runningTaskInfos) {
                ComponentName componentName = runningTaskInfos.get(0).topActivity;
                // Package plus short class name, e.g. com.example and .Main give com.example.Main.
                cmpNameTemp = componentName.getPackageName() + componentName.getShortClassName();
            }
            if (null == cmpNameTemp) {
                return result;
            }
            result = cmpNameTemp;
        } catch (Exception e) {

            return result;
        }
        return result;
    }

    public static boolean copyAsset(Context context, String assetName, String targetDir) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            AssetManager aManager = context.getAssets();
            in = aManager.open(assetName);
            // The copy keeps the asset's name and overwrites any existing file at that path.
            out = new FileOutputStream(targetDir + File.separator + assetName);
            byte[] buffer = new byte[1024 * 10];
            int readByte;
            // read returns -1 at end of stream, which ends the loop.
            while ((readByte = in.read(buffer)) > 0) {
                out.write(buffer, 0, readByte);
            }
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // The streams are closed here because the exception skipped the close calls above.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    public static void delete(final File file) {
        try{
            // Children are deleted first because File.delete does not remove a non-empty
            // directory; any exception ends the attempt quietly.
            if (file.exists()) {
                if (!file.isFile()) {
                    File[] childs = file.listFiles();

                    if (childs != null && childs.length > 0) {
                        for (File f : childs) {
                            delete(f);
                        }
                    }
                }
                file.delete();
            }
        }catch (Exception e){
        }
    }
}
