package com.weltenex.sd.jy.service;

import app.clean.service.BackgroundWorker;
import app.clean.util.ProcessKillTask;
import app.clean.util.ScanStatus;
import app.clean.util2.FileDeleter;
import app.clean.util2.FileUtils;
import app.download.JunkCleanManager;
import app.push.helper.PushUtils;
import junk.model.JunkApp;
import junk.model.JunkChild;
import junk.model.JunkFile;
import junk.model.JunkFolder;
import junk.model.JunkGroup;
import junk.model.JunkPath;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

import java.io.File;

/**
 * Does the clean that the cleaning screen only shows: deletes the selected junk of
 * JunkCleanManager.pendingResult and kills the selected apps, on a worker thread.
 */
public class BackgroundDoSomethingService extends Service {

    /**
     * Records the clean at once, for the result screen that follows and the next scan, then starts
     * the service. The two strings are not used.
     */
    public static void start(Context context, String from, String key) {
        JunkCleanManager manager = JunkCleanManager.getInstance(context);
        // With nothing pending the size counts as 0 bytes, and the preferences are still written.
        long size = manager.pendingResult == null ? 0 : manager.pendingResult.selectedSize;
        SharedPreferences settings = context.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE);
        // The running total grows by this clean: 10 MB stored before plus 4 MB now stores 14 MB.
        settings.edit().putBoolean("clean_result_cache", true)
                .putLong("clean_size_last_time", size)
                .putLong("clean_size_total", settings.getLong("clean_size_total", 0) + size).apply();
        SharedPreferences today = context.getSharedPreferences("temp", Context.MODE_PRIVATE);
        String day = PushUtils.getCurrentTimeString();
        // This is a tally keyed by the current time string, and a second clean under the same key
        // adds to it.
        today.edit().putLong(day, today.getLong(day, 0) + size).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("clear_date", System.currentTimeMillis()).apply();
        // The manager is marked running before the service starts. Only clean() clears the flag.
        manager.setRunning(true);
        context.startService(new Intent(context, BackgroundDoSomethingService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command starts a new worker. START_NOT_STICKY means a killed process does not
        // restart the clean.
        new BackgroundWorker(this).start();
        return START_NOT_STICKY;
    }

    public void clean() {
        JunkCleanManager manager = JunkCleanManager.getInstance(this);
        SilverActivity.CleanTaskArgs args = manager.pendingResult;
        if (args != null && args.scanResults != null) {
            for (JunkGroup group : args.scanResults) {
                for (JunkChild child : group.children) {
                    if (child instanceof JunkFolder) {
                        // a cache file goes, a cache folder keeps itself and loses its contents
                        for (JunkFile file : ((JunkFolder) child).children) {
                            // A selected folder loses every file in it; otherwise only the files
                            // selected one by one are deleted.
                            if (child.select == 1 || file.select == 1) {
                                new FileDeleter(new File(file.absolutePath)).run();
                            }
                        }
                    } else if (child instanceof JunkPath && child.select == 1) {
                        for (String path : ((JunkPath) child).paths) {
                            FileUtils.delete(new File(path));
                        }
                    } else if (child instanceof JunkApp && child.select == 1) {
                        FileUtils.delete(new File(((JunkApp) child).apkPath));
                    }
                }
            }
            // Apps are killed only when there was a scan result to clean.
            new ProcessKillTask(ScanStatus.getInstance(this), false).run();
        }
        // The result is cleared even when it was empty, so the next start finds no stale result.
        manager.pendingResult = null;
        manager.setRunning(false);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
