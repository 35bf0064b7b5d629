/*
 * Builds, on a background thread, the list of installed non-system apps for the uninstall screen,
 * then hands display back to the UI thread. doInBackground walks the fragment's installed packages
 * and fills an AppInfo for each with its label, version, package name and icon bitmap. Each
 * AppInfo is appended to the fragment's app list unless its package is in the ignored set. The
 * task then waits while the shared scan status still reports scanning, and onPostExecute posts
 * UninstallListRunnable on the fragment's handler after 500 ms.
 */
package app.clean.finish;

import app.push.helper.PushUtils;
import app.clean.util.ScanStatus;
import app.util2.AppInfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Process;

public class AppScanTask extends AsyncTask<Void, Void, Void> {
    public final UninstallFragment scanner;

    @Override
    public void onPreExecute() {
    }

    @Override
    public Void doInBackground(Void... voids) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        for (int i = 0; i < UninstallFragment.getInstalledPackages(scanner).size(); i++) {
            //过滤系统的应用
            if ((((PackageInfo) UninstallFragment.getInstalledPackages(scanner).get(i)).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                AppInfo appInfo = new AppInfo();
                appInfo.appName = ((PackageInfo) UninstallFragment.getInstalledPackages(scanner).get(i)).applicationInfo.loadLabel(UninstallFragment.getPackageManager(scanner)).toString();
                appInfo.versionName = ((PackageInfo) UninstallFragment.getInstalledPackages(scanner).get(i)).versionName;
                appInfo.pkgName = ((PackageInfo) UninstallFragment.getInstalledPackages(scanner).get(i)).packageName;
                appInfo.icon = scanner.drawableToBitmap(((PackageInfo) UninstallFragment.getInstalledPackages(scanner).get(i)).applicationInfo.loadIcon(UninstallFragment.getPackageManager(scanner)));
                // The AppInfo, icon included, is already built before this check, so an ignored
                // package still has its label and icon loaded but is never added.
                if (!UninstallFragment.getIgnoredPackages(scanner).contains(((PackageInfo) UninstallFragment.getInstalledPackages(scanner).get(i)).packageName)) {
                    UninstallFragment.getAppInfos(scanner).add(appInfo);
                }
            }
        }
        // Spins with no sleep until the shared scan status clears, so onPostExecute, and with it
        // the list display, waits for any scan still running.
        while (ScanStatus.getInstance(PushUtils.appContext).isScanning()) {
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aBoolean) {
        UninstallFragment.getHandler(scanner).postDelayed(new UninstallListRunnable(this), 500);
    }

    public AppScanTask(UninstallFragment scanner) {
        this.scanner = scanner;
    }
}
