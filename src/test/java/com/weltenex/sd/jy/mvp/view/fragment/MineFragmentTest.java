package com.weltenex.sd.jy.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.clean.util2.PreferenceHolder;

import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.activity.WebActivity;
import com.weltenex.sd.jy.mvp.view.activity.WelcomeActivity;
import com.xj.bj.clean.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsUserVersionAndPages() {
        // Clears the static holder so it is not reused from an earlier test's application and
        // reads this test's preferences.
        PreferenceHolder.instance = null;
        // commit() writes at once, so the values are in place before WelcomeActivity starts and
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("agreement", true).putString("login_phone", "13800001234").commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the welcome screen's posts due within one second, which start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // MainActivity is built from the intent the welcome screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        main.tabhost.setCurrentTab(1);
        // Lets the tab switch's fragment transaction run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);

        assertEquals("我的", mine.title.getText().toString());
        // The stored phone is shown with its middle four digits hidden: 13800001234 becomes
        // 138****1234.
        assertEquals("138****1234", mine.tv_user_name.getText().toString());
        assertEquals("1.0", mine.tvVersionCode.rightTextView.getText().toString());
        mine.tvVersionCode.performClick();
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        String[][] rows = {{"用户协议", "user_agreemen.html"}, {"隐私政策", "privacy_policy.html"}};
        int[] ids = {R.id.tv_mine_service, R.id.tv_mine_policy};
        for (int i = 0; i < ids.length; i++) {
            // Each click must wait for the previous one's debounce to re-enable, or it is ignored.
            shadowOf(Looper.getMainLooper()).idle();
            mine.getView().findViewById(ids[i]).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(rows[i][0], page.getStringExtra("pass_name"));
            // Only the end of the address is checked, so the page's base path can change freely.
            assertTrue(page.getStringExtra("pass_data").endsWith(rows[i][1]));
        }
        // ButterKnife's click debounce is static: let it re-enable before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }
}
