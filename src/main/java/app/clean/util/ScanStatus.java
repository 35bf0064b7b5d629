package app.clean.util;

import app.clean.killer.ProcessKiller;
import app.clean.util2.FileUtils;
import app.download.JunkCleanManager;
import app.download.InstalledAppsCache;
import app.util2.ClearCategory;
import junk.model.CleanConfig;
import junk.model.CleanItem;
import junk.model.JunkApp;
import junk.model.JunkChild;
import junk.model.JunkFile;
import junk.model.JunkFolder;
import junk.model.JunkGroup;
import junk.model.JunkLabel;
import junk.model.JunkPath;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.util.Log;

import com.weltenex.sd.jy.clearstrategy.ClearManager;
import com.weltenex.sd.jy.db.CleanTrustDBManager;
import com.xj.bj.clean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The junk scanner. One worker thread fills groups with the RAM, cache, residue and apk findings
 * and reports each path and step (3 files done, 4 RAM done, 5 finished) to the listener.
 */
public class ScanStatus implements Runnable {
    /**
     * The folderName of the single folder that gathers every app's external cache. getSelectedSize
     * treats that folder as all or nothing.
     */
    public static final String SYSTEM_CACHE = "com.android.system.cache";
    // directory levels searched for apk files below the external storage root
    public static final int APK_DEPTH = 6;
    /**
     * Created lazily by getInstance. Later calls reuse it and keep the first context.
     */
    public static ScanStatus instance;

    public final Context context;
    public final ClearManager databaseHelper;
    /**
     * Must be set before a scan. scanRules queries it unchecked; if it is null the exception skips
     * the apk and RAM scans.
     */
    public SQLiteDatabase database;
    public ScanListener listener;
    // false asks the running scan to stop
    public volatile boolean cleaning;
    // from startScan until the finish is reported
    public volatile boolean isBusy;
    /**
     * Replaced as a whole at the end of a scan, never changed in place.
     */
    public List<JunkGroup> groups = new ArrayList<>();
    /**
     * A snapshot taken at scan end. It does not follow later selection changes.
     */
    public long selectedSize;
    /**
     * Written by the scan thread and read on the UI side through getJunkSize.
     */
    public volatile long junkSize;

    public interface ScanListener {
        void showMessage(String path);

        void onStatusChanged(int step);
    }

    public ScanStatus(Context context) {
        // Holds the application context, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
        this.databaseHelper = new ClearManager(this.context);
    }

    public static synchronized ScanStatus getInstance(Context context) {
        if (instance == null) {
            instance = new ScanStatus(context);
        }
        return instance;
    }

    public static Context getContext(ScanStatus scanStatus) {
        return scanStatus.context;
    }

    public static void killBackground(ScanStatus scanStatus) {
        ProcessKiller.killProcesses(scanStatus.context, scanStatus.getSelectedRamItems());
    }

    // force-stops the selected apps through the hidden ActivityManager call
    public static void killForeground(ScanStatus scanStatus) {
        ActivityManager am = (ActivityManager) scanStatus.context.getSystemService(Context.ACTIVITY_SERVICE);
        for (JunkChild item : scanStatus.getSelectedRamItems()) {
            ReflectUtil.invokeMethod(ActivityManager.class, "forceStopPackage", new Class<?>[]{String.class}, am, ((CleanItem) item).config.packageName);
        }
    }

    /**
     * The flag is not used: every scan covers all four categories.
     */
    public void startScan(boolean quick) {
        // Set before the thread starts, so isScanning is already true when this returns.
        isBusy = true;
        new Thread(this, "ScanStatus").start();
    }

    public boolean isScanning() {
        return isBusy;
    }

    public long getJunkSize() {
        return junkSize;
    }

    /** Selected RAM total. */
    public long getSize() {
        long size = 0;
        for (JunkChild item : getSelectedRamItems()) {
            size += item.size;
        }
        return size;
    }

    /** Total of the items selected now; a folder that is not wholly selected counts its selected files. */
    public long getSelectedSize() {
        long size = 0;
        for (JunkGroup group : groups) {
            for (JunkChild child : group.children) {
                if (child instanceof JunkFile) {
                    // an expanded folder's files, counted with their folder
                    continue;
                }
                // A folder that is not wholly selected adds its selected files, except the system
                // cache folder. Unselected, that folder adds 0 even if some of its files are
                // selected.
                if (child instanceof JunkFolder && child.select != 1 && !SYSTEM_CACHE.equals(((JunkFolder) child).folderName)) {
                    for (JunkFile file : ((JunkFolder) child).children) {
                        size += file.select == 1 ? file.size : 0;
                    }
                } else if (child.select == 1) {
                    size += child.size;
                }
            }
        }
        return size;
    }

    public List<JunkChild> getSelectedRamItems() {
        List<JunkChild> items = new ArrayList<>();
        // The RAM group is found by its localized name. This must match the name newGroup gave it.
        String ram = context.getString(R.string.header_ram);
        for (JunkGroup group : groups) {
            if (ram.equals(group.groupName)) {
                for (JunkChild child : group.children) {
                    if (child.select == 1) {
                        items.add(child);
                    }
                }
            }
        }
        return items;
    }

    @Override
    public void run() {
        // Reset because the singleton is reused for every scan.
        junkSize = 0;
        // New groups every run. The published groups stay untouched until they are replaced at the
        // end.
        JunkGroup ram = newGroup(R.string.header_ram);
        JunkGroup cache = newGroup(R.string.header_cache);
        JunkGroup residual = newGroup(R.string.header_residual);
        JunkGroup apk = newGroup(R.string.apk_file);
        try {
            InstalledAppsCache appsCache = JunkCleanManager.getInstance(context).appsCache;
            // reloaded each time: apps may have come or gone since the last scan
            appsCache.allApps = null;
            Map<String, CleanConfig> apps = appsCache.getAllApps();
            CleanTrustDBManager trust = new CleanTrustDBManager(context);
            Set<String> trustedCache = trusted(trust, ClearCategory.CACHE);
            String root = FileUtils.getExternalStoragePath();
            // With no external storage the file groups stay empty, but step 3 is still reported
            // and RAM is still scanned.
            if (root != null) {
                scanSystemCache(root, apps, trustedCache, cache);
                scanRules(root, apps, trustedCache, trusted(trust, ClearCategory.REMAIN), cache, residual);
                scanApks(new File(root), 0, trusted(trust, ClearCategory.APKFILE), apk);
            }
            report(3);
            scanRam(apps, ram);
            report(4);
        } catch (Exception e) {
            Log.w("ScanStatus", e);
        }
        List<JunkGroup> found = new ArrayList<>();
        // This order is the display order. Empty groups are dropped, so an empty list means
        // nothing was found.
        for (JunkGroup group : new JunkGroup[]{ram, cache, residual, apk}) {
            if (!group.children.isEmpty()) {
                found.add(group);
            }
        }
        groups = found;
        // Computed after the assignment, so it counts the new groups.
        selectedSize = getSelectedSize();
        report(5);
        // Cleared only after step 5, so a listener reacting to 5 still sees isScanning true.
        isBusy = false;
    }

    public JunkGroup newGroup(int nameId) {
        JunkGroup group = new JunkGroup();
        group.groupName = context.getString(nameId);
        group.children = new ArrayList<>();
        return group;
    }

    /** The apps' caches on external storage, gathered under the one system cache entry. */
    public void scanSystemCache(String root, Map<String, CleanConfig> apps, Set<String> trusted, JunkGroup group) {
        JunkFolder folder = new JunkFolder();
        folder.name = context.getString(R.string.system_cache);
        folder.folderName = SYSTEM_CACHE;
        // The folder covers many directories. Its files carry the real paths.
        folder.path = "";
        folder.select = 1;
        folder.children = new ArrayList<>();
        for (CleanConfig app : apps.values()) {
            File dir = new File(root, "Android/data/" + app.packageName + "/cache");
            // An app is skipped when either its package name or its cache path is trusted.
            if (!cleaning || !dir.exists() || trusted.contains(app.packageName) || trusted.contains(dir.getPath())) {
                continue;
            }
            report(dir.getPath());
            long size = sizeOf(dir);
            if (size > 0) {
                JunkFile file = newFile(dir, SYSTEM_CACHE, size);
                file.name = app.appName;
                file.icon = iconOf(app.packageName);
                file.fileType = 0;
                folder.children.add(file);
                folder.size += size;
            }
        }
        // add drops the folder when none of the caches had any size.
        add(group, folder);
    }

    /**
     * Rules rows name an app's folders: the cache rows of an installed app make one cache folder,
     * the residue rows of an app that is gone make one residue entry.
     */
    public void scanRules(String root, Map<String, CleanConfig> apps, Set<String> trustedCache, Set<String> trustedRemain, JunkGroup cache, JunkGroup residual) {
        // Groups the rows by package and keeps the query order.
        Map<String, List<String[]>> rules = new LinkedHashMap<>();
        Cursor cursor = database.rawQuery("SELECT package_name, app_name, path, type FROM clear_rules", null);
        while (cursor.moveToNext()) {
            String pkg = cursor.getString(0);
            if (!rules.containsKey(pkg)) {
                rules.put(pkg, new ArrayList<String[]>());
            }
            rules.get(pkg).add(new String[]{cursor.getString(1), cursor.getString(2), cursor.getString(3)});
        }
        cursor.close();
        for (Map.Entry<String, List<String[]>> entry : rules.entrySet()) {
            String pkg = entry.getKey();
            CleanConfig app = apps.get(pkg);
            JunkFolder folder = new JunkFolder();
            // Without an installed app, the name comes from the first row's app_name.
            folder.name = app != null ? app.appName : entry.getValue().get(0)[0];
            folder.folderName = pkg;
            folder.children = new ArrayList<>();
            JunkPath remain = new JunkPath();
            remain.name = folder.name;
            remain.paths = new ArrayList<>();
            for (String[] rule : entry.getValue()) {
                File dir = new File(root, rule[1]);
                if (!cleaning || !dir.exists()) {
                    continue;
                }
                report(dir.getPath());
                // The type column is compared as text against the category's ordinal.
                if (app == null && String.valueOf(ClearCategory.REMAIN.ordinal()).equals(rule[2])) {
                    remain.paths.add(dir.getPath());
                    remain.size += sizeOf(dir);
                } else if (app != null && String.valueOf(ClearCategory.CACHE.ordinal()).equals(rule[2]) && !trustedCache.contains(pkg)) {
                    // The first matching cache rule's path becomes the folder path.
                    folder.path = folder.path == null ? rule[1] : folder.path;
                    File[] entries = dir.listFiles();
                    // listFiles gives null for an unreadable directory; that counts as empty.
                    for (File f : entries == null ? new File[0] : entries) {
                        long size = sizeOf(f);
                        if (size > 0 && !trustedCache.contains(f.getPath())) {
                            JunkFile file = newFile(f, pkg, size);
                            // A path relative to the root: the rule path plus the entry name.
                            file.filePath = rule[1] + "/" + f.getName();
                            folder.children.add(file);
                            folder.size += size;
                        }
                    }
                }
            }
            // Residue trust is checked against the first path only.
            if (!remain.paths.isEmpty() && !trustedRemain.contains(remain.paths.get(0))) {
                remain.rootPath = remain.paths.get(0);
                remain.select = 1;
                add(residual, remain);
            }
            // A folder with no files has size 0 and is dropped by add, but only after its icon is
            // loaded.
            folder.select = 1;
            folder.icon = iconOf(pkg);
            Collections.sort(folder.children, new FileSizeComparator(this));
            add(cache, folder);
        }
    }

    /**
     * .apk files below dir. State (installState): 0 installed, 1 not installed, 2 newer and 3 older
     * than the installed app, 4 broken. Those not installed or newer stay unselected.
     */
    public void scanApks(File dir, int depth, Set<String> trusted, JunkGroup group) {
        File[] files = dir.listFiles();
        // A null listing covers plain files and unreadable directories. With the root at depth 0,
        // depths 0 to 6 are listed.
        if (files == null || depth > APK_DEPTH || trusted.contains(dir.getPath())) {
            return;
        }
        report(dir.getPath());
        PackageManager pm = context.getPackageManager();
        for (File f : files) {
            if (!cleaning) {
                return;
            }
            if (f.isDirectory()) {
                scanApks(f, depth + 1, trusted, group);
            } else if (f.getName().toLowerCase().endsWith(".apk") && !trusted.contains(f.getPath())) {
                JunkApp app = new JunkApp();
                app.name = f.getName();
                app.appName = f.getName();
                app.apkPath = f.getPath();
                app.size = f.length();
                app.lastModified = f.lastModified();
                // Stays 4 when the archive cannot be parsed.
                app.installState = 4;
                PackageInfo info = pm.getPackageArchiveInfo(f.getPath(), 0);
                if (info != null && info.applicationInfo != null) {
                    // Pointing the source dirs at the file lets loadLabel and loadIcon read the
                    // apk's own resources.
                    info.applicationInfo.sourceDir = f.getPath();
                    info.applicationInfo.publicSourceDir = f.getPath();
                    app.appName = info.applicationInfo.loadLabel(pm).toString();
                    app.appIcon = info.applicationInfo.loadIcon(pm);
                    try {
                        int installed = pm.getPackageInfo(info.packageName, 0).versionCode;
                        // If the installed version is 10, an apk at 12 gives 2 and one at 8 gives
                        // 3.
                        app.installState = installed == info.versionCode ? 0 : info.versionCode > installed ? 2 : 3;
                    } catch (PackageManager.NameNotFoundException e) {
                        app.installState = 1;
                    }
                }
                app.select = app.installState == 1 || app.installState == 2 ? 0 : 1;
                add(group, app);
            }
        }
    }

    /** Running apps, one item per installed package; user apps are selected, system apps not. */
    public void scanRam(Map<String, CleanConfig> apps, JunkGroup group) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        List<String> filter = Arrays.asList(context.getResources().getStringArray(R.array.filter_packnames));
        Map<String, CleanItem> items = new LinkedHashMap<>();
        for (ActivityManager.RunningAppProcessInfo process : processes == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : processes) {
            // The process's first package, or its process name when it lists none.
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            CleanConfig app = apps.get(pkg);
            // The filter is matched against the process name, not the package.
            if (!cleaning || app == null || filter.contains(process.processName)) {
                continue;
            }
            report(process.processName);
            // Several processes of one package add into one item.
            CleanItem item = items.get(pkg);
            if (item == null) {
                item = new CleanItem(app);
                item.name = app.appName;
                item.icon = iconOf(pkg);
                // Selection copies the app type value.
                item.select = app.appType;
                items.put(pkg, item);
            }
            try {
                Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[]{process.pid});
                // getTotalPss is in kilobytes. 2048 kB becomes 2,097,152 bytes, computed in long.
                item.size += info[0].getTotalPss() * 1024L;
            } catch (Exception e) {
                Log.w("ScanStatus", e);
            }
        }
        for (CleanItem item : items.values()) {
            if (item.size > 0) {
                add(group, item);
            }
        }
    }

    public void add(JunkGroup group, JunkChild child) {
        // Zero-size children never enter a group. Both the group total and junkSize grow with each
        // child added.
        if (child.size > 0) {
            group.children.add(child);
            group.size += child.size;
            junkSize += child.size;
        }
    }

    public JunkFile newFile(File f, String folderName, long size) {
        JunkFile file = new JunkFile();
        file.name = f.getName();
        file.size = size;
        file.select = 1;
        // File type 1 by default. The system cache entries set 0.
        file.fileType = 1;
        file.folderName = folderName;
        file.filePath = f.getPath();
        file.absolutePath = f.getPath();
        return file;
    }

    public Drawable iconOf(String pkg) {
        try {
            return context.getPackageManager().getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            // No icon when the package is not installed.
            return null;
        }
    }

    public static Set<String> trusted(CleanTrustDBManager trust, ClearCategory category) {
        Set<String> paths = new HashSet<>();
        for (JunkLabel label : trust.query(category)) {
            // A label's text is a package name or a path, matched against both by the scans.
            paths.add(label.text);
        }
        return paths;
    }

    /**
     * Recursive total size. A path that can neither be listed nor read as a file counts 0.
     */
    public static long sizeOf(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            size += sizeOf(f);
        }
        return size;
    }

    /**
     * Called on the scan thread. The listener must pass the work to the UI thread itself.
     */
    public void report(String path) {
        if (listener != null) {
            listener.showMessage(path);
        }
    }

    public void report(int step) {
        if (listener != null) {
            listener.onStatusChanged(step);
        }
    }
}
