package app.clean.finish;

import static org.junit.Assert.assertEquals;
import static app.clean.JunkFiles.rule;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.clean.JunkFiles;
import app.clean.util.ScanStatus;
import app.download.JunkCleanManager;
import app.util2.ClearCategory;
import junk.model.CleanConfig;
import junk.model.CleanItem;
import junk.model.JunkChild;
import junk.model.JunkGroup;
import junk.model.JunkLabel;

import com.weltenex.sd.jy.clearstrategy.ClearManager;
import com.weltenex.sd.jy.db.CleanTrustDBManager;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;
import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.xj.bj.clean.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The scan result list of SilverActivity and the actions on its rows, on junk files the scan finds
 * in a temporary external storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class JunkListTest {
    /**
     * The h1200dp qualifier keeps the screen tall enough that every row of these small lists is
     * laid out, which row() depends on.
     */
    private Context app;
    private File root;
    private SilverActivity activity;
    private FloatingGroupExpandableListView list;

    @Before
    public void setUp() throws IOException {
        // Both singletons are static. Clearing them makes each test start with a fresh scanner and
        // clean manager.
        ScanStatus.instance = null;
        JunkCleanManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        // Chat and News get labels. com.example.gone is never installed, so its rule lands in the
        // residue group and its row shows the package name.
        install("com.example.chat", "Chat");
        install("com.example.news", "News");
        SQLiteDatabase rules = new ClearManager(app).openDatabase();
        // Only the three rules below exist during a test.
        rules.delete("clear_rules", null, null);
        rule(rules, "com.example.chat", "chat/cache", ClearCategory.CACHE);
        rule(rules, "com.example.news", "news/cache", ClearCategory.CACHE);
        rule(rules, "com.example.gone", "gone", ClearCategory.REMAIN);
        rules.close();
        // The sizes add up to 14500 bytes: cache 6000, residue 5000, APKs 3500. The KB figures in
        // the tests are these divided by 1024.
        write("chat/cache/a.log", 3000);
        write("chat/cache/b.log", 2000);
        write("news/cache/n.log", 1000);
        write("gone/data.bin", 5000);
        write("Download/old.apk", 1000);
        write("Download/new.apk", 2000);
        // No rule covers Other, yet c.apk is still listed with the APKs.
        write("Other/c.apk", 500);
    }

    @After
    public void tearDown() {
        // the scanner is static: leave no scan marked as running (the uninstall screen waits on it)
        ScanStatus.instance = null;
    }

    @Test
    public void listShowsTheGroupsAndTheButtonFollowsTheSelection() throws Exception {
        scan();
        View header = list.getChildAt(0);
        // 14500 / 1024 = 14.16. The groups hold 6000, 5000 and 3500 bytes, shown as 5.86, 4.88 and
        // 3.42 KB.
        assertEquals("14.16", text(header, R.id.tv_size));
        assertEquals("KB", text(header, R.id.tv_unit));
        assertEquals("5.86KB", text(row("缓存垃圾"), R.id.header_count));
        assertEquals("4.88KB", text(row("卸载残留"), R.id.header_count));
        assertEquals("3.42KB", text(row("安装包"), R.id.header_count));
        assertEquals("chat/cache", text(row("Chat"), R.id.junk_label));
        assertButton("14.16KB");

        // the cache group's box is all checked: a tap clears the group, a second checks it again
        click(row("缓存垃圾"), R.id.header_check);
        // With cache off, 8500 bytes remain: 8.30KB.
        assertButton("8.30KB");
        click(row("缓存垃圾"), R.id.header_check);
        assertButton("14.16KB");
        tapGroup("卸载残留");
        click(row("com.example.gone"), R.id.junk_child_check);
        // With residue off and cache back on, 9500 bytes remain: 9.28KB.
        assertButton("9.28KB");

        // a folder opens to its files; one file off leaves the folder partly selected
        click(row("Chat"), R.id.junk_layout);
        click(row("a.log"), R.id.cache_type_check);
        // Taking a.log's 3000 bytes off as well leaves 6500 bytes: 6.35KB.
        assertButton("6.35KB");
        // A partly selected folder shows as activated.
        assertTrue(row("Chat").findViewById(R.id.junk_child_check).isActivated());

        // a tap on the group row folds the group and unfolds it
        tapGroup("缓存垃圾");
        assertFalse(list.isGroupExpanded(0));
        assertNull(row("Chat"));
        tapGroup("缓存垃圾");
        assertNotNull(row("b.log"));
    }

    @Test
    public void floatingGroupHeaderFoldsItsGroup() throws Exception {
        // Twenty extra APKs make the APK group taller than the screen, so scrolling into it puts
        // its header in the floating slot.
        for (int i = 0; i < 20; i++) {
            write("Download/more" + i + ".apk", 100);
        }
        scan();
        tapGroup("安装包");
        // The APK group is the last group.
        int apkGroup = list.getExpandableListAdapter().getGroupCount() - 1;
        list.setSelectionFromTop(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(apkGroup, 5)), 0);
        idle();
        View floating = FloatingGroupExpandableListView.getFloatingView(list);
        assertEquals("安装包", text(floating, R.id.header_name));
        long now = android.os.SystemClock.uptimeMillis();
        // The touch lands halfway down the floating header, at the top of the list.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, floating.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, floating.getHeight() / 2f, 0));
        idle();
        assertFalse(list.isGroupExpanded(apkGroup));
    }

    @Test
    public void cacheFileDialogDeletesTheFile() throws Exception {
        scan();
        click(row("Chat"), R.id.junk_layout);
        click(row("a.log"), R.id.ll_three);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("chat/cache/a.log", text(dialog.findViewById(R.id.rl), R.id.dialog_message));
        // 3000 / 1024 = 2.93.
        assertEquals("大小：2.93KB", text(dialog.findViewById(R.id.rl), R.id.dialog_size));
        press(dialog.findViewById(R.id.dialog_btn0));
        awaitGone(new File(root, "chat/cache/a.log"));
        assertTrue(new File(root, "chat/cache/b.log").exists());
        assertNull(row("a.log"));
        // What is left: Chat holds b.log's 2000 bytes (1.95KB), the cache group 3000 (2.93KB) and
        // the button 11500 (11.23KB).
        assertEquals("1.95KB", text(row("Chat"), R.id.file_size));
        assertEquals("2.93KB", text(row("缓存垃圾"), R.id.header_count));
        assertButton("11.23KB");
    }

    @Test
    public void residueDialogDeletesAllItsPaths() throws Exception {
        // A second file sits deeper under the rule's folder, and the whole folder must go.
        write("gone/deep/more.bin", 100);
        scan();
        tapGroup("卸载残留");
        click(row("com.example.gone"), R.id.junk_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("卸载残留", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("包含 1 个文件", text(dialog.getWindow().getDecorView(), R.id.dialogcheckbox));
        press(dialog.findViewById(R.id.dialog_btn0));
        awaitGone(new File(root, "gone"));
        // With its only item deleted, the residue group row is removed.
        assertNull(row("卸载残留"));
        // 14600 bytes less the residue's 5100 leaves 9500: 9.28KB.
        assertButton("9.28KB");
    }

    @Test
    public void apkDialogDeletesTheApkOrIgnoresItsFolder() throws Exception {
        scan();
        tapGroup("安装包");
        click(row("old.apk"), R.id.junk_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(new File(root, "Download/old.apk").getPath(), text(dialog.findViewById(R.id.ll), R.id.tv_path));
        press(dialog.findViewById(R.id.dialog_btn0));
        awaitGone(new File(root, "Download/old.apk"));
        assertNull(row("old.apk"));

        click(row("new.apk"), R.id.junk_layout);
        // Ignoring keeps the file on disk but whitelists its folder as an APK path.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_details));
        assertNull(row("new.apk"));
        assertNotNull(row("c.apk"));
        // Only c.apk's 500 bytes remain in the group.
        assertEquals("500B", text(row("安装包"), R.id.header_count));
        assertTrue(new File(root, "Download/new.apk").exists());
        assertEquals(new File(root, "Download").getPath(), trusted(ClearCategory.APKFILE).get(0));
    }

    @Test
    public void ramItemDialogStopsAUserAppAndTogglesASystemApp() throws Exception {
        JunkGroup ram = new JunkGroup();
        ram.groupName = app.getString(R.string.header_ram);
        ram.children = new ArrayList<>();
        // Type 1 is the user app the dialog can stop. Type 0 is the system app it can only toggle.
        ram.children.add(ramItem("Chat", "com.example.chat", 1, 2048));
        ram.children.add(ramItem("Phone", "com.android.phone", 0, 1024));
        // The group size is set by hand to match its children: 2048 + 1024 = 3072, shown as
        // 3.00KB.
        ram.size = 3072;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.chat", 41, new String[]{"com.example.chat"}),
                new ActivityManager.RunningAppProcessInfo("com.example.news", 42, new String[]{"com.example.news"})));
        // the scanner hands over results it already holds
        ScanStatus status = ScanStatus.getInstance(app);
        status.groups.add(ram);
        status.isBusy = true;
        show();
        assertEquals(app.getString(R.string.use_app_suggest_clean), text(row("Chat"), R.id.junk_label));
        assertButton("3.00KB");

        click(row("Chat"), R.id.junk_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Forced stop opens the app's details page, addressed by a package: URI.
        press(dialog.findViewById(R.id.tv_forced_stop));
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("package:com.example.chat", details.getDataString());
        click(row("Chat"), R.id.junk_layout);
        // The confirm button stops Chat's process and removes its row.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn0));
        assertNull(row("Chat"));
        // only Chat's process is stopped, not News running beside it
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        // Only Phone's 1024 bytes remain: 1.00KB.
        assertEquals("1.00KB", text(row("运行内存"), R.id.header_count));

        click(row("Phone"), R.id.junk_layout);
        dialog = ShadowDialog.getLatestDialog();
        // A system app's dialog offers to uncheck it instead of stopping it.
        assertEquals(app.getString(R.string.not_checked), text(dialog.getWindow().getDecorView(), R.id.dialog_btn0));
        press(dialog.findViewById(R.id.dialog_btn0));
        assertNotNull(row("Phone"));
        assertFalse(row("Phone").findViewById(R.id.junk_child_check).isSelected());
        // With Chat gone and Phone unchecked, nothing is selected.
        assertButton("0.00KB");
    }

    @Test
    public void longPressWhitelistsTheItemAndANewScanSkipsIt() throws Exception {
        scan();
        trust(row("News"));
        click(row("Chat"), R.id.junk_layout);
        trust(row("a.log"));
        tapGroup("卸载残留");
        tapGroup("安装包");
        trust(row("com.example.gone"));
        trust(row("old.apk"));
        assertNull(row("News"));
        assertNull(row("a.log"));
        assertNull(row("卸载残留"));
        assertNull(row("old.apk"));
        // After trusting News (1000) and a.log (3000), cache keeps only b.log's 2000 bytes. The
        // APKs keep new.apk and c.apk, 2500 bytes, which is 2.44KB.
        assertEquals("1.95KB", text(row("缓存垃圾"), R.id.header_count));
        assertEquals("2.44KB", text(row("安装包"), R.id.header_count));
        // One trusted cache entry is News's folder and the other is a.log.
        assertEquals(2, trusted(ClearCategory.CACHE).size());

        // A new scanner, run on this thread, shows that the whitelist also applies to later scans.
        ScanStatus again = new ScanStatus(app);
        again.database = new ClearManager(app).openDatabase();
        again.cleaning = true;
        again.run();
        List<String> found = new ArrayList<>();
        JunkGroup cache = null;
        for (JunkGroup group : again.groups) {
            cache = app.getString(R.string.header_cache).equals(group.groupName) ? group : cache;
            for (JunkChild child : group.children) {
                found.add(child.name);
            }
        }
        assertFalse(found.contains("News"));
        assertFalse(found.contains("com.example.gone"));
        assertFalse(found.contains("old.apk"));
        assertTrue(found.contains("new.apk"));
        // Chat is the only cache row left, and it holds just b.log's 2000 bytes.
        assertEquals(1, cache.children.size());
        assertEquals(2000, cache.children.get(0).size);
    }

    /** Long press, then the whitelist dialog's button. */
    private void trust(View row) {
        // File rows inside a folder carry ll_three instead of junk_layout.
        View target = row.findViewById(R.id.junk_layout) != null ? row.findViewById(R.id.junk_layout) : row.findViewById(R.id.ll_three);
        // performLongClick is false when nothing consumed the press, so a row that lost its long
        // press fails here.
        assertTrue(target.performLongClick());
        AddTrustDialog dialog = (AddTrustDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_add_trust).performClick();
        idle();
    }

    /**
     * The scan runs off the main thread. Poll up to 500 x 10 ms (5 s), draining the main looper
     * each time, until the finish fragment's list exists.
     */
    private void scan() throws InterruptedException {
        show();
        for (int i = 0; i < 500 && list == null; i++) {
            Thread.sleep(10);
            idle();
            ScanFinishFragment fragment = finishFragment();
            list = fragment == null ? null : fragment.listView;
        }
        assertNotNull(list);
    }

    /**
     * list stays null while the finish fragment is not shown yet; scan() waits for it.
     */
    private void show() {
        activity = Robolectric.buildActivity(SilverActivity.class).setup().get();
        idle();
        ScanFinishFragment fragment = finishFragment();
        list = fragment == null ? null : fragment.listView;
    }

    private ScanFinishFragment finishFragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScanFinishFragment) {
                return (ScanFinishFragment) fragment;
            }
        }
        return null;
    }

    /** Folds or unfolds a group by a tap on its row; only the cache group starts unfolded. */
    private void tapGroup(String group) {
        View row = row(group);
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle();
    }

    /** The row on screen that shows the text, or null. */
    private View row(String text) {
        // Only laid-out children are searched, so folded or removed rows count as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * True when any TextView in the tree shows exactly this text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void click(View row, int id) {
        press(row.findViewById(id));
    }

    /**
     * Fails when the view has no click listener.
     */
    private static void press(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void assertButton(String size) {
        // The button reads the clean label directly followed by the size.
        assertEquals(app.getString(R.string.btn_junk_clean) + size, activity.stopButton.getText().toString());
    }

    private static void idle() {
        // Each call runs main-looper work posted up to one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Deletion runs in the background, so wait up to 500 x 10 ms (5 s).
     */
    private static void awaitGone(File file) throws InterruptedException {
        for (int i = 0; i < 500 && file.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(file.exists());
    }

    private List<String> trusted(ClearCategory category) {
        List<String> paths = new ArrayList<>();
        for (JunkLabel label : new CleanTrustDBManager(app).query(category)) {
            paths.add(label.text);
        }
        return paths;
    }

    private static CleanItem ramItem(String name, String pkg, int type, long size) {
        CleanConfig config = new CleanConfig();
        config.packageName = pkg;
        config.appName = name;
        config.appType = type;
        CleanItem item = new CleanItem(config);
        item.name = name;
        item.size = size;
        // select 1 starts the item checked.
        item.select = 1;
        return item;
    }

    /**
     * The package is installed in the shadow package manager with a fixed label that the rows
     * show.
     */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }


    private void write(String path, int size) throws IOException {
        JunkFiles.write(root, path, size);
    }
}
