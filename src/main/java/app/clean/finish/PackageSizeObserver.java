package app.clean.finish;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import app.util2.AppInfo;

/**
 * Keeps one AppInfo together with the UninstallListFragment it was created for, and stores the size
 * the package manager reports for it.
 */
public class PackageSizeObserver extends IPackageStatsObserver.Stub implements Runnable {
    public final AppInfo appInfo;
    public final UninstallListFragment fragment;

    public PackageSizeObserver(UninstallListFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded && stats != null) {
            // Code, data and cache bytes are summed, e.g. 10 MB + 5 MB + 1 MB gives 16 MB. A
            // failed query changes nothing.
            appInfo.size = stats.codeSize + stats.dataSize + stats.cacheSize;
            // May arrive on a binder thread; the list is refreshed on the fragment's handler.
            fragment.handler.post(this);
        }
    }

    @Override
    public void run() {
        // The static adapter is null before setup and after onDestroyView, and a refresh is
        // skipped then.
        if (UninstallListFragment.adapter != null) {
            UninstallListFragment.adapter.notifyDataSetChanged();
        }
    }
}
