package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

import junk.model.JunkGroup;

import java.util.List;

public class JunkCleanManager extends WeakObservable {

    /**
     * Lazy singleton with double-checked locking. volatile ensures other threads see a fully
     * constructed instance.
     */
    public static volatile JunkCleanManager instance;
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
        JunkCleanManager.class.getSimpleName();
    }

    public JunkCleanManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an activity.
        appContext = context.getApplicationContext();
        appsCache = new InstalledAppsCache(appContext, handler);
    }

    /**
     * The context is used only on first creation; later calls ignore it.
     */
    public static JunkCleanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (JunkCleanManager.class) {
                if (instance == null) {
                    instance = new JunkCleanManager(context);
                }
            }
        }
        return instance;
    }

    public static void clearPendingTasks(JunkCleanManager manager) {
        manager.pendingTasks = null;
    }

    public static Context getAppContext(JunkCleanManager manager) {
        return manager.appContext;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean getRunning() {
        return running;
    }
}
