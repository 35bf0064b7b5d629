package com.weltenex.sd.jy.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static app.clean.JunkFiles.rule;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.clean.JunkFiles;
import app.clean.finish.CleanFinishFragment;
import app.clean.finish.ScanFinishFragment;
import app.clean.util.ScanStatus;
import app.clean.util2.FileUtils;
import app.download.JunkCleanManager;
import app.news.model.NewsItem;
import app.news.web.NewsWebActivity;
import app.push.helper.PushUtils;
import app.util2.ClearCategory;
import junk.model.CleanItem;
import junk.model.JunkApp;
import junk.model.JunkFolder;
import junk.model.JunkGroup;
import junk.model.JunkPath;

import com.weltenex.sd.jy.clearstrategy.ClearManager;
import com.weltenex.sd.jy.db.CleanTrustDBManager;
import com.weltenex.sd.jy.service.BackgroundDoSomethingService;
import com.xj.bj.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Drives SilverActivity end to end. setUp lays out files, cache rules, a whitelist entry and one
 * running process, so every scan category has a known size to assert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SilverActivityTest.ShadowMemory.class)
public class SilverActivityTest {
    /** Robolectric measures no process: each one uses 2 MiB here. */
    @Implements(ActivityManager.class)
    public static class ShadowMemory extends ShadowActivityManager {
        /**
         * Returns a single entry whatever pids are asked for. dalvikPss is in KiB, so every
         * process counts as 2048 KiB.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = 2048;
            return new Debug.MemoryInfo[]{info};
        }
    }

    /**
     * The size a process is reported with: 2048 KiB × 1024 = 2,097,152 bytes, matching the shadow
     * above.
     */
    private static final long RAM = 2048 * 1024;
    private Context app;
    private File root;

    @Before
    public void setUp() throws IOException {
        // Both singletons outlive a test. Clearing them keeps one test's scan results and running
        // clean from reaching the next.
        ScanStatus.instance = null;
        JunkCleanManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The junk files below are written under the external storage directory, which is marked
        // mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        // an installed app with a cache rule and a running process; a removed app's leftovers
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);
        // Only the two rules added here exist: a cache rule for the installed app and a leftover
        // rule for a package that is not installed.
        SQLiteDatabase rules = new ClearManager(app).openDatabase();
        rules.delete("clear_rules", null, null);
        rule(rules, "com.example.chat", "chat/cache", ClearCategory.CACHE);
        rule(rules, "com.example.gone", "gone", ClearCategory.REMAIN);
        rules.close();
        // Expected sizes: chat/cache holds 5500 bytes, but kept.log (500) is whitelisted, leaving
        // 5000. img.tmp (4000) is system cache, gone/data.bin (6000) is residual and old.apk
        // (1000) is an APK.
        write("chat/cache/a.log", 3000);
        write("chat/cache/b.log", 2000);
        write("chat/cache/kept.log", 500);
        write("Android/data/com.example.chat/cache/img.tmp", 4000);
        write("gone/data.bin", 6000);
        write("Download/old.apk", 1000);
        // Whitelists kept.log under the cache category, so the scan leaves it out and the clean
        // keeps it on disk.
        ContentValues trusted = new ContentValues();
        trusted.put("file_path", new File(root, "chat/cache/kept.log").getPath());
        trusted.put("file_type", ClearCategory.CACHE.ordinal());
        new CleanTrustDBManager(app).insert(trusted);
        // Pid 4242 is the one process in the RAM group; the shadow above gives it 2 MiB.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.chat", 4242, new String[]{"com.example.chat"});
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void scanFillsTheCategoriesAndShowsTheResultList() throws Exception {
        SilverActivity activity = scan();
        ScanFinishFragment list = find(activity, ScanFinishFragment.class);
        assertNotNull(list);
        // The tag records the button's state: "scanFinish" here, "cleaning" once a clean starts.
        assertEquals("scanFinish", activity.stopButton.getTag());
        assertTrue(activity.stopButton.getText().toString().startsWith(app.getString(R.string.btn_junk_clean)));
        assertEquals(activity.cleanManager.groups, activity.scanResults);
        JunkGroup cache = group(activity, R.string.header_cache);
        JunkFolder system = (JunkFolder) cache.children.get(0);
        assertEquals(ScanStatus.SYSTEM_CACHE, system.folderName);
        assertEquals(4000, system.size);
        JunkFolder chat = (JunkFolder) cache.children.get(1);
        assertEquals("Chat", chat.name);
        // the whitelisted file is left out, the rest is sorted by size
        assertEquals(2, chat.children.size());
        // 3000 bytes sorts before b.log's 2000.
        assertEquals("a.log", chat.children.get(0).name);
        JunkPath gone = (JunkPath) group(activity, R.string.header_residual).children.get(0);
        assertEquals(6000, gone.size);
        JunkApp apk = (JunkApp) group(activity, R.string.apk_file).children.get(0);
        assertEquals(4, apk.installState);
        CleanItem running = (CleanItem) group(activity, R.string.header_ram).children.get(0);
        assertEquals("Chat", running.name);
        assertEquals(RAM, running.size);
        // 2,097,152 + 4000 + 5000 + 6000 + 1000 = 2,113,152 bytes. Everything found is selected
        // after a scan.
        assertEquals(RAM + 4000 + 5000 + 6000 + 1000, activity.cleanManager.getJunkSize());
        assertEquals(activity.cleanManager.getJunkSize(), activity.selectedSize);
        // under 10 MiB of junk the wave stays at its first level
        assertEquals(10, activity.getScanningFragment().waveView.progressValue);
    }

    @Test
    public void aStoppedScanFindsNothingMoreAndStillReportsItsEnd() {
        ScanStatus status = ScanStatus.getInstance(app);
        final List<Integer> steps = new ArrayList<>();
        // run() is called directly on the test thread, so the database the activity would
        // otherwise supply is set by hand.
        status.database = new ClearManager(app).openDatabase();
        status.listener = new ScanStatus.ScanListener() {
            @Override
            public void showMessage(String path) {
            }

            @Override
            public void onStatusChanged(int step) {
                steps.add(step);
            }
        };
        // With cleaning false the scan adds no groups, yet the listener still receives steps 3, 4
        // and 5.
        status.cleaning = false;
        status.run();
        assertEquals(Arrays.asList(3, 4, 5), steps);
        assertTrue(status.groups.isEmpty());
    }

    @Test
    public void cleanDeletesTheSelectedJunkKeepsTheRestAndRecordsIt() throws Exception {
        // A previous total of 1000 bytes, so the history line must show selected + 1000.
        app.getSharedPreferences("clean_setting_preference", 0).edit().putLong("clean_size_total", 1000).apply();
        SilverActivity activity = scan();
        // Deselecting the residual entry takes its 6000 bytes out of the selection and keeps
        // gone/data.bin on disk.
        group(activity, R.string.header_residual).children.get(0).select = 0;
        long selected = activity.cleanManager.getSelectedSize();
        assertEquals(RAM + 4000 + 5000 + 1000, selected);
        activity.stopButton.performClick();
        assertEquals("cleaning", activity.stopButton.getTag());
        // Ten seconds of main-looper time lets the clean's timed UI finish before the result
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        CleanFinishFragment result = find(activity, CleanFinishFragment.class);
        assertNotNull(result);
        assertEquals(selected, (long) result.cleanedSize);
        assertEquals(app.getString(R.string.clean_success_size, PushUtils.formatByteSize(selected)), result.successSizeView.getText().toString());
        assertEquals(app.getString(R.string.today_clean_total_clean, PushUtils.formatByteSize(selected), PushUtils.formatByteSize(selected + 1000)),
                result.historyView.getText().toString());

        // Robolectric only records the started service. It is created and started by hand so the
        // deletion actually runs.
        Intent started = shadowOf((android.app.Application) app).getNextStartedService();
        assertEquals(BackgroundDoSomethingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BackgroundDoSomethingService.class, started).create().startCommand(0, 1);
        // Deletion runs off the test thread; wait up to 500 × 10 ms = 5 s for it to finish.
        for (int i = 0; i < 500 && JunkCleanManager.getInstance(app).getRunning(); i++) {
            Thread.sleep(10);
        }
        assertFalse(new File(root, "chat/cache/a.log").exists());
        assertFalse(new File(root, "chat/cache/b.log").exists());
        assertFalse(new File(root, "Android/data/com.example.chat/cache/img.tmp").exists());
        // The files go, but the cache folder itself stays.
        assertTrue(new File(root, "Android/data/com.example.chat/cache").exists());
        assertFalse(new File(root, "Download/old.apk").exists());
        assertTrue(new File(root, "chat/cache/kept.log").exists());
        assertTrue(new File(root, "gone/data.bin").exists());
        // The clean asks ActivityManager to kill the running app's background processes by package
        // name.
        assertEquals("com.example.chat", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
    }

    @Test
    public void nothingFoundShowsAlreadyCleanThenTheTitleGoesBackToMain() throws Exception {
        // With empty storage and no processes, the scan finds nothing.
        for (File f : root.listFiles()) {
            FileUtils.delete(f);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        SilverActivity activity = scan();
        CleanFinishFragment result = find(activity, CleanFinishFragment.class);
        assertNull(find(activity, ScanFinishFragment.class));
        assertEquals(app.getString(R.string.so_beautiful), result.successSizeView.getText().toString());
        assertEquals(View.GONE, activity.stopButton.getVisibility());
        // Three seconds lets the result screen's entrance animation end at full opacity with no
        // offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1f, result.successSizeView.getAlpha(), 0.01f);
        assertEquals(0f, result.contentView.getTranslationY(), 0.01f);

        activity.findViewById(R.id.junk_title_txt).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reopenedWithinThreeMinutesOfACleanItShowsTheResultWithoutScanning() throws Exception {
        // A clean one minute ago plus the result-cache flag: the stored result is shown and no
        // scan manager is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("clear_date", System.currentTimeMillis() - 60000).apply();
        PushUtils.saveCleanSetting(app, "clean_result_cache", true);
        SilverActivity activity = cachedResult();
        assertNull(activity.cleanManager);
        assertEquals(app.getString(R.string.so_beautiful), find(activity, CleanFinishFragment.class).successSizeView.getText().toString());

        // four minutes on, the junk screen scans again
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("clear_date", System.currentTimeMillis() - 240000).apply();
        assertNotNull(scan().scanResults);
    }

    @Test
    public void aResultScreenGivenNoSizeShowsAlreadyClean() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("clear_date", System.currentTimeMillis()).apply();
        PushUtils.saveCleanSetting(app, "clean_result_cache", true);
        SilverActivity activity = cachedResult();
        // A result fragment added with no cleaned size falls back to the already-clean text.
        CleanFinishFragment result = new CleanFinishFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, result).commitNow();
        assertEquals(app.getString(R.string.so_beautiful), result.successSizeView.getText().toString());
    }

    @Test
    public void recommendedRowsShowTheirItemsAndOpenTheirPage() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("clear_date", System.currentTimeMillis()).apply();
        PushUtils.saveCleanSetting(app, "clean_result_cache", true);
        SilverActivity activity = cachedResult();
        CleanFinishFragment result = find(activity, CleanFinishFragment.class);
        NewsItem item = new NewsItem();
        item.id = 7;
        item.showType = 3;
        item.title = "清理小技巧";
        item.source = "手机清理";
        item.newsUrl = "https://news.example/7.html";
        result.junkList.add(item);
        result.junkAdapter.notifyDataSetChanged();
        // Lets the RecyclerView lay out the new row before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View row = result.recommendList.getChildAt(0);
        assertEquals("清理小技巧", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), page.getComponent().getClassName());
        // Opening the captured intent confirms that the item's URL reaches the web view.
        NewsWebActivity web = Robolectric.buildActivity(NewsWebActivity.class, page).setup().get();
        assertEquals("https://news.example/7.html", shadowOf(web.webView).getLastLoadedUrl());

        // the row greyed as read shows an unread item in the list's colours again
        TextView title = (TextView) row.findViewById(R.id.item_content);
        assertEquals(0xFF9C9C9C, title.getCurrentTextColor());
        NewsItem unread = new NewsItem();
        unread.id = 8;
        unread.showType = 3;
        result.junkList.set(0, unread);
        result.junkAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The same TextView is rebound, so binding must set the unread colour, not only the read
        // grey.
        assertEquals(title, result.recommendList.getChildAt(0).findViewById(R.id.item_content));
        assertEquals(app.getColor(R.color.scan_text), title.getCurrentTextColor());
    }

    /**
     * Builds the activity and runs 1.1 s of posted main-looper work before returning.
     */
    private SilverActivity cachedResult() {
        SilverActivity activity = Robolectric.buildActivity(SilverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity;
    }

    /**
     * The scan runs on a background thread. Poll up to 5 s of real time, fail here if it never
     * ends, then run 500 ms of posted UI work.
     */
    private SilverActivity scan() throws InterruptedException {
        ActivityController<SilverActivity> controller = Robolectric.buildActivity(SilverActivity.class).setup();
        ScanStatus status = ScanStatus.getInstance(app);
        for (int i = 0; i < 500 && status.isScanning(); i++) {
            Thread.sleep(10);
        }
        assertFalse(status.isScanning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return controller.get();
    }

    /**
     * First fragment of the given type, or null.
     */
    private static <T extends Fragment> T find(SilverActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Finds a group by its header string; null if the scan produced none with that name.
     */
    private JunkGroup group(SilverActivity activity, int name) {
        for (JunkGroup group : activity.scanResults) {
            if (app.getString(name).equals(group.groupName)) {
                return group;
            }
        }
        return null;
    }


    private File write(String path, int size) throws IOException {
        return JunkFiles.write(root, path, size);
    }
}
