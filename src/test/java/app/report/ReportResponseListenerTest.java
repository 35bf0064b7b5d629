package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launcher.db.SystemDbHelper;
import app.report.install.net.HttpMethod;
import app.report.install.net.HttpRequestTask;
import app.report.install.net.RequestExecutor;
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
        StatisSdkHelper.installCallback = null;
        StatisSdkHelper.failures.clear();
    }

    @Test
    public void aSignedRequestsAnswerIsStoredOnTheMainThread() throws Exception {
        report.server.cooperationList = "com.example.one,com.example.two";
        shadowOf(Looper.getMainLooper()).idle();
        RequestExecutor.getInstance().executor.execute(HttpRequestTask.obtain(
                StatisSdkHelper.HOST + "/Api/App/getAllSoftPackageName", HttpMethod.GET,
                StatisSdkHelper.responseListener, new Bundle()));

        for (int i = 0; shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            assertTrue("no answer", i < 1000);
            Thread.sleep(10);
        }
        assertTrue(SystemDbHelper.getChannelPackages(app, false).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList("com.example.one", "com.example.two")),
                SystemDbHelper.getChannelPackages(app, false));
    }

    @Test
    public void aFailedArrivalCheckIsSentAgainAtMostThreeTimes() throws Exception {
        ResponseData failed = new ResponseData();
        failed.code = 500;
        for (int i = 0; i <= StatisSdkHelper.MAX_RETRY; i++) {
            StatisSdkHelper.responseListener.onResponse(new Bundle(),
                    StatisSdkHelper.HOST + "/Api/App/checkMobileGet", 200, failed);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StatisSdkHelper.RETRY_DELAY));
        ReportServerRule.await(() -> report.server.requests("/Api/App/checkMobileGet").size() >= StatisSdkHelper.MAX_RETRY);
        Thread.sleep(300);
        assertEquals(StatisSdkHelper.MAX_RETRY, report.server.requests("/Api/App/checkMobileGet").size());
    }
}
