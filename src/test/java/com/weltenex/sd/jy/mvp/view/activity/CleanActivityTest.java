package com.weltenex.sd.jy.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.push.helper.PushUtils;

import com.weltenex.sd.jy.app.MyApp;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragmentTest;
import com.xj.bj.clean.R;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    /**
     * Shared with FreeingActivityManager, which lowers used memory when the screen kills
     * background processes.
     */
    static final ActivityManager.MemoryInfo MEMORY = new ActivityManager.MemoryInfo();

    /** Killing background processes frees a quarter of the memory. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            super.killBackgroundProcesses(packageName);
            // With 4 GiB total, available goes from 1 GiB to 2 GiB: used falls from 75% to 50%, a
            // quarter of the total freed.
            MEMORY.availMem = MEMORY.totalMem / 2;
        }
    }

    /** Home → card1, then runs the boost screen until it finishes. */
    static ActivityController<CleanActivity> boost(CleanFragment[] home) throws Exception {
        // 4 GiB total and 1 GiB available: 75% used at the start.
        MEMORY.totalMem = 4L << 30;
        MEMORY.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(MEMORY);
        // Home first sees 50 of 100 blocks in use.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 50);
        MainActivity main = CleanFragmentTest.startMain();
        home[0] = (CleanFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        // card1 opens the boost screen. Robolectric only records the started intent, so the screen
        // is built from it below.
        home[0].getView().findViewById(R.id.card1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<CleanActivity> controller = Robolectric.buildActivity(CleanActivity.class, intent).setup();
        CleanActivity clean = controller.get();
        // The storage after the boost is 80 of 100 blocks used. Home must show this once
        // refreshed.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 20);
        // The scan runs on a pool thread; the screen moves on as the main looper's clock advances.
        for (int i = 0; i < 300 && !clean.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return controller;
    }

    @Test
    public void boostWithNothingFreedShowsBestStateFinishesAndRefreshesHome() throws Exception {
        CleanFragment[] home = new CleanFragment[1];
        ActivityController<CleanActivity> controller = boost(home);
        CleanActivity clean = controller.get();
        assertTrue(clean.isFinishing());
        assertEquals(View.VISIBLE, clean.determineView.getVisibility());
        assertEquals(View.VISIBLE, clean.moreFunctionLayout.getVisibility());
        // The default shadow frees nothing, so the screen reports the best state.
        assertEquals("已经是最佳状态", clean.moreFunctionButton.getText().toString());
        // The EmptyMarker posted on finishing refreshed the Home gauges.
        assertEquals(PushUtils.formatFileSize(80L * ShadowStatFs.BLOCK_SIZE) + "/" + PushUtils.formatFileSize(100L * ShadowStatFs.BLOCK_SIZE),
                home[0].capacity.getText().toString());

        // Once closed, neither the event bus nor the app holds on to the screen.
        controller.pause().stop().destroy();
        // Destroy must unregister from the bus and leave the app's activity list. Otherwise the
        // closed screen stays referenced.
        assertFalse(EventBus.getDefault().isRegistered(clean));
        assertFalse(MyApp.getInstance().activities.contains(clean));
    }

    @Test
    @Config(shadows = CleanActivityTest.FreeingActivityManager.class)
    public void boostThatFreesMemoryCountsDownAndFliesInTheLauncherIcons() throws Exception {
        CleanActivity clean = boost(new CleanFragment[1]).get();
        assertTrue(clean.isFinishing());
        // 75 % used at the start, a quarter of the memory freed. The only launcher entry here is
        // this app's, fewer than the nine icon slots.
        assertEquals("50%", clean.memoryInfoView.getText().toString());
        assertEquals("已释放25%内存", clean.moreFunctionButton.getText().toString());
        // Slots 1 to 9 get an icon but stay hidden.
        for (int i = 1; i < 10; i++) {
            assertNotNull(clean.cleanIconViews.get(i).getDrawable());
            assertEquals(View.GONE, clean.cleanIconViews.get(i).getVisibility());
        }
        assertEquals(View.VISIBLE, clean.determineView.getVisibility());
    }
}
