package com.talrolia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.clean.util2.DialogFactory;

import com.xj.bj.clean.R;
import example.report.ReportServerRule;

@RunWith(RobolectricTestRunner.class)
public class ReportInstallActivityTest {
    @Rule
    public ReportServerRule report = new ReportServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Checks both visibility and text, because the same view shows "reporting" and "success".
     */
    private boolean shows(ReportInstallActivity activity, int text) {
        return activity.successText.getVisibility() == View.VISIBLE
                && activity.successText.getText().toString().equals(app.getString(text));
    }

    @Test
    public void reportsTheInstallOnResumeThenChecksArrival() {
        ReportInstallActivity activity = Robolectric.buildActivity(ReportInstallActivity.class).setup().get();
        // The report is sent off the main thread, so the result must be awaited.
        ReportServerRule.await(() -> shows(activity, R.string.report_success));
        assertEquals(R.drawable.report_install_success,
                shadowOf(activity.statImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, activity.failView.getVisibility());
        assertEquals(1, report.server.requests("/api/app/installLog").size());
        // The report names this app's own package.
        assertEquals(app.getPackageName(),
                report.server.requests("/api/app/installLog").get(0).fields.get("app_package_name"));

        // the answer chains the box's first arrival check
        ReportServerRule.await(() -> DialogFactory.getBoolean(app, "ShareSdkData", "boxArraiveStop"));
        // The first arrival check is marked "0". The repeat, as in the alarm test, is "1".
        assertEquals("0", report.server.requests("/api/app/checkInstallSuccess").get(0).fields.get("is_second_get"));
    }

    @Test
    public void aFailedReportOffersRetry() throws Exception {
        // With the server down, the report fails and the retry view must appear.
        report.server.stop();
        ReportInstallActivity activity = Robolectric.buildActivity(ReportInstallActivity.class).setup().get();

        ReportServerRule.await(() -> activity.failView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.successText.getVisibility());
        assertEquals(R.drawable.report_install_fail,
                shadowOf(activity.statImage.getDrawable()).getCreatedFromResId());

        // Restarted before the click, so the retry can succeed.
        report.start();
        activity.retryText.performClick();
        // The click switches to "reporting" at once, before any answer arrives.
        assertTrue(shows(activity, R.string.report_reporting));
        ReportServerRule.await(() -> shows(activity, R.string.report_success));
        // Only the retried report reached the server.
        assertEquals(1, report.server.requests("/api/app/installLog").size());
    }

    @Test
    public void aReportedInstallOnlyClosesTheScreen() throws Exception {
        ActivityController<ReportInstallActivity> controller =
                Robolectric.buildActivity(ReportInstallActivity.class).setup();
        ReportServerRule.await(() -> shows(controller.get(), R.string.report_success));

        // After a successful report, resuming only finishes the screen and does not report again.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertTrue(shows(controller.get(), R.string.report_success));
        // A new instance also finishes at once, so the reported state is stored, not held per
        // activity.
        assertTrue(Robolectric.buildActivity(ReportInstallActivity.class).setup().get().isFinishing());
        // Gives a stray report time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(1, report.server.requests("/api/app/installLog").size());
    }
}
