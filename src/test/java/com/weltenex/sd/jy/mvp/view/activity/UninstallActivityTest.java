package com.weltenex.sd.jy.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clean.finish.UninstallListFragment;
import app.push.helper.PushUtils;
import app.util2.AppInfo;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragmentTest;
import com.xj.bj.clean.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UninstallActivityTest {

    /**
     * Every app gets FLAG_INSTALLED plus the given flags. codeSize is the size the list shows.
     */
    static void install(String pkg, String label, int flags, long size) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | flags;
        PackageStats stats = new PackageStats(pkg);
        stats.codeSize = size;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
    }

    /**
     * Searches only the rows currently laid out; null when no row has that name.
     */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_app_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            names.add(app.appName);
        }
        return names;
    }

    @Test
    public void listsUserAppsWithSizesAndUninstallsTheCheckedOnes() throws Exception {
        // Sizes are in MiB: 3L << 20 = 3,145,728 bytes. The helper package and the system app must
        // stay off the list.
        install("com.example.notes", "便签", 0, 3L << 20);
        install("com.example.music", "音乐", 0, 5L << 20);
        install("com.ymnet.apphelper", "助手", 0, 1L << 20);
        install("com.example.system", "系统", ApplicationInfo.FLAG_SYSTEM, 1L << 20);
        // One block, all free, on the data directory before the home screen reads its storage.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1, 1, 1);

        // Home → card4 with usage access allowed.
        MainActivity main = CleanFragmentTest.startMain();
        AppOpsManager appOps = (AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE);
        // With usage access allowed, card4 opens UninstallActivity rather than the usage access
        // settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        CleanFragment home = (CleanFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(R.id.card4).performClick();
        // The activity is built from the intent the card started.
        UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("软件管理", ((TextView) activity.findViewById(R.id.junk_title_txt)).getText().toString());

        // The apps are scanned on a background thread, then the list screen follows.
        RecyclerView list = null;
        // Each round sleeps 10 ms of real time for the scan thread and advances the main looper
        // 100 ms, for up to 300 rounds.
        for (int i = 0; i < 300 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list = activity.findViewById(R.id.rv_installed_app);
        }
        // appItems is a static list read straight from the fragment.
        List<String> names = names(UninstallListFragment.appItems);
        assertTrue(names.contains("便签") && names.contains("音乐"));
        assertTrue(!names.contains("助手") && !names.contains("系统"));
        assertEquals(PushUtils.formatByteSize(3L << 20),
                ((TextView) row(list, "便签").findViewById(R.id.tv_version)).getText().toString());

        TextView button = activity.findViewById(R.id.btn_bottom_delete);
        assertEquals("卸载", button.getText().toString());
        // With nothing checked, the button only shows a toast.
        button.performClick();
        assertEquals("请选中需要卸载的软件", ShadowToast.getTextOfLatestToast());

        row(list, "便签").findViewById(R.id.iv_uninstall).performClick();
        row(list, "音乐").findViewById(R.id.iv_uninstall).performClick();
        assertEquals("卸载（2款）", button.getText().toString());
        button.performClick();
        List<String> deleted = new ArrayList<>();
        // Drains every started activity: one ACTION_DELETE per checked app.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            deleted.add(intent.getData().toString());
        }
        assertTrue(deleted.contains("package:com.example.notes") && deleted.contains("package:com.example.music"));

        // Both removals come back; each takes out its own row.
        int before = UninstallListFragment.appItems.size();
        // Idling after each broadcast lets the receiver drop that package's row before the next
        // broadcast is sent.
        for (String pkg : new String[] {"com.example.notes", "com.example.music"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        names = names(UninstallListFragment.appItems);
        assertEquals(before - 2, names.size());
        assertTrue(!names.contains("便签") && !names.contains("音乐"));

        // A row tap uninstalls that one app; the title closes the screen.
        list.getChildAt(0).performClick();
        Intent single = shadowOf(activity).getNextStartedActivity();
        // After both removals, row 0 shows appItems' first entry.
        assertEquals("package:" + UninstallListFragment.appItems.get(0).pkgName, single.getData().toString());
        activity.findViewById(R.id.junk_title_txt).performClick();
        assertTrue(activity.isFinishing());
    }
}
