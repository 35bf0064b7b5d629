package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

import junk.model.JunkGroup;

import java.util.List;

public class DownloadManager2 extends WeakObservable {

    /**
     * Lazy singleton with double-checked locking. volatile ensures other threads see a fully
     * constructed instance.
     */
    public static volatile DownloadManager2 instance;
    public long timestamp;
    public InstalledAppsCache appsCache;
    public boolean running = false;
    public SilverActivity.CleanTaskArgs pendingResult;
    // read by SilverActivity.onResume: when set, the junk screen scans again
    public boolean needRescan;

    public Context appContext;
    /**
     * Field initializers run before the constructor body, so the handler already exists when
     * passed to InstalledAppsCache.
     */
    public Handler handler = new DownloadHandler(this, Looper.getMainLooper());

    public List<JunkGroup> pendingTasks;

    static {
        DownloadManager2.class.getSimpleName();
    }

    public DownloadManager2(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an activity.
        appContext = context.getApplicationContext();
        appsCache = new InstalledAppsCache(appContext, handler);
    }

    /**
     * The context is used only on first creation; later calls ignore it.
     */
    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }
        return instance;
    }

    public static void clearPendingTasks(DownloadManager2 manager) {
        manager.pendingTasks = null;
    }

    public static Context getAppContext(DownloadManager2 manager) {
        return manager.appContext;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean getRunning() {
        return running;
    }
}
