package com.weltenex.sd.jy.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.clean.util2.PreferenceHolder;

import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;
import com.xj.bj.clean.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void privacyGateLeadsToMainWithTwoTabs() {
        // PreferenceHolder is a singleton. Clearing it makes each run reread the stored agreement.
        PreferenceHolder.instance = null;
        // First run, "disagree" then "leave": the app closes.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // "Disagree" opens a second dialog whose back option closes the app without storing
        // consent.
        PrivacyPolicyDialog.alertDialog.findViewById(R.id.sa_disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_back).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(agreement());

        // Still a first run: each link opens its page, "disagree" then "view again" reopens the dialog.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = PrivacyPolicyDialog.alertDialog.findViewById(R.id.sa_content);
        Spanned text = (Spanned) content.getText();
        // Each link span opens WebActivity, and its pass_name is the link text without the 《 》
        // brackets.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(content);
            Intent page = shadowOf(welcome).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            String linkText = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals("《" + page.getStringExtra("pass_name") + "》", linkText);
        }
        PrivacyPolicyDialog.alertDialog.findViewById(R.id.sa_disagree).performClick();
        // "View again" brings the policy dialog back instead of closing the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_agree).performClick();
        assertTrue(PrivacyPolicyDialog.alertDialog.isShowing());

        // "agree" stores the consent and opens the main screen a second later.
        PrivacyPolicyDialog.alertDialog.findViewById(R.id.sa_agree).performClick();
        assertTrue(agreement());
        // The main screen starts one second after consent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CleanFragment);
        // Tab 1 swaps the content to MineFragment once the looper runs.
        activity.tabhost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MineFragment);

        // A later run shows no dialog and opens the main screen after a second.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(welcome.policyDialog);
        // With consent stored there is no dialog, and nothing starts before the one-second delay.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The stored consent; a missing value counts as not agreed.
     */
    private static boolean agreement() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("agreement", false);
    }
}
