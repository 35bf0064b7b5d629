package com.weltenex.sd.jy.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;

import app.base.EmptyMarker;
import app.clean.util2.PreferenceHolder;
import app.push.helper.PushUtils;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.activity.PhoneInfoActivity;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;
import com.weltenex.sd.jy.mvp.view.activity.WelcomeActivity;
import com.xj.bj.clean.R;

import java.io.File;
import java.time.Duration;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class CleanFragmentTest {

    /** Welcome → main screen; the Home tab is the first one. */
    public static MainActivity startMain() {
        // Resets the singleton so the consent written next is the one read.
        PreferenceHolder.instance = null;
        // commit() writes synchronously, so the consent is in place before WelcomeActivity reads
        // it and skips the dialog.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("agreement", true).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // WelcomeActivity starts MainActivity after one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    static CleanFragment home(MainActivity main) {
        return (CleanFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Lets the gauge timers tick (they run on their own threads) until both arcs stop. */
    static void waitForGauges(CleanFragment home, int process, int store) throws InterruptedException {
        // Allows up to 500 × 20 ms = 10 s for both arcs to reach their targets.
        for (int i = 0; i < 500 && (home.arcProcess.getProgress() != process || home.arcStore.getProgress() != store); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 200 ms and an idle, so a tick past the target still shows in the assertions.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gaugesClimbToUsedMemoryAndStorageAndRefreshOnEmptyMarker() throws Exception {
        // CleanFragment reads the total from the first line of /proc/meminfo; a quarter is free.
        long total;
        // The first line reads "MemTotal: <n> kB", and the second token × 1024 gives bytes. This
        // needs a host that has /proc/meminfo.
        try (Scanner meminfo = new Scanner(new File("/proc/meminfo"))) {
            total = Long.parseLong(meminfo.nextLine().split("\\s+")[1]) * 1024;
        }
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // A quarter free means the process arc targets 75.
        memory.availMem = total / 4;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 40 of 100 blocks available, so the storage arc reaches 60 and the capacity text shows 60
        // of 100 blocks used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);

        CleanFragment home = home(startMain());
        waitForGauges(home, 75, 60);
        assertEquals(75, home.arcProcess.getProgress());
        assertEquals(60, home.arcStore.getProgress());
        assertEquals(PushUtils.formatFileSize(60L * ShadowStatFs.BLOCK_SIZE) + "/" + PushUtils.formatFileSize(100L * ShadowStatFs.BLOCK_SIZE),
                home.capacity.getText().toString());

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10);
        // EmptyMarker drops the storage arc to 0 at once; it then climbs to 90 (10 of 100
        // available) while the memory arc keeps 75.
        EventBus.getDefault().post(new EmptyMarker());
        assertEquals(0, home.arcStore.getProgress());
        waitForGauges(home, 75, 90);
        assertEquals(90, home.arcStore.getProgress());
        assertEquals(75, home.arcProcess.getProgress());
    }

    @Test
    public void cardsOpenTheirScreens() {
        MainActivity main = startMain();
        ShadowActivity shadow = shadowOf(main);
        CleanFragment home = home(main);
        // The data directory gets StatFs stats before any card is clicked.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1, 1, 1);
        AppOpsManager appOps = (AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);

        click(home, R.id.card1);
        ShadowActivity.IntentForResult boost = shadow.getNextStartedActivityForResult();
        assertEquals(CleanActivity.class.getName(), boost.intent.getComponent().getClassName());
        // The extra's key is "一键加速" and its value "home".
        assertEquals("home", boost.intent.getStringExtra("一键加速"));
        // A request started from a fragment may carry bits above the low 16, which hold the code.
        assertEquals(13, boost.requestCode & 0xffff);
        click(home, R.id.card2);
        assertEquals(SilverActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.card3);
        assertEquals(PhoneInfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.card4);
        assertEquals(UninstallActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Without usage access, card4 opens the usage access settings instead.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_IGNORED);
        click(home, R.id.card4);
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // Butter Knife's click debounce is static: let it re-enable before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(CleanFragment home, int card) {
        // Butter Knife's listeners ignore a second click until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(card).performClick();
    }
}
