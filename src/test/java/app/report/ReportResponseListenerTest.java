package app.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.report.install.net.ResponseData;
import example.report.ReportServerRule;

@RunWith(RobolectricTestRunner.class)
public class ReportResponseListenerTest {
    @Rule
    public ReportServerRule report = new ReportServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StatisSdkHelper.init(app);
        // These fields are static and survive between tests. Clearing them keeps a previous test's
        // callback or failures out of the count.
        StatisSdkHelper.installCallback = null;
        StatisSdkHelper.failures.clear();
    }

    @Test
    public void aFailedArrivalCheckIsSentAgainAtMostThreeTimes() throws Exception {
        ResponseData failed = new ResponseData();
        failed.code = 500;
        // This delivers one more failure than MAX_RETRY, so the assertion proves the retries stop
        // at the cap.
        for (int i = 0; i <= StatisSdkHelper.MAX_RETRY; i++) {
            // HTTP 200 with a body code of 500 counts as a failed check.
            StatisSdkHelper.responseListener.onResponse(new Bundle(),
                    StatisSdkHelper.HOST + "/Api/App/checkMobileGet", 200, failed);
        }
        // Retries are posted to the main looper with RETRY_DELAY, so the clock must move that far
        // before any are sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StatisSdkHelper.RETRY_DELAY));
        ReportServerRule.await(() -> report.server.requests("/Api/App/checkMobileGet").size() >= StatisSdkHelper.MAX_RETRY);
        // await only checks for "at least". The pause gives an extra request time to arrive before
        // the exact count is checked.
        Thread.sleep(300);
        assertEquals(StatisSdkHelper.MAX_RETRY, report.server.requests("/Api/App/checkMobileGet").size());
    }
}
