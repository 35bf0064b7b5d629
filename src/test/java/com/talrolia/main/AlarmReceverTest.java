package com.talrolia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.clean.util2.DialogFactory;
import app.launcher.db.SystemDbHelper;
import app.report.StatisSdkHelper;
import example.report.ReportServer;
import example.report.ReportServerRule;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceverTest {
    @Rule
    public ReportServerRule report = new ReportServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theFirstServerTimeSetsATwoHourAlarmWhoseReportFindsTheArrival() throws Exception {
        StatisSdkHelper.init(app);
        StatisSdkHelper.reportBoxArriveInformation(app);
        // The alarm is set only after the first server time is stored, so the test waits for that
        // value.
        ReportServerRule.await(() -> DialogFactory.getLong(app, "ShareSdkData", "key_static_init_server_time") > 0);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm is expected. A second registration would show up here.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 2 × 60 × 60 × 1000 = 7,200,000 ms, repeating.
        assertEquals(2 * 60 * 60 * 1000L, alarm.getIntervalMs());

        // two hours on, the alarm's broadcast sends the box report, with the use of a channel app
        PackageInfo channelApp = new PackageInfo();
        channelApp.packageName = "com.example.one";
        channelApp.applicationInfo = new ApplicationInfo();
        channelApp.applicationInfo.packageName = channelApp.packageName;
        // Without an installed package, the saved channel app would not count as in use.
        shadowOf(app.getPackageManager()).installPackage(channelApp);
        StatisSdkHelper.saveCooperationList("com.example.one");
        // The server answers with two packages where one was saved. After the report, the stored
        // channel list must hold both.
        report.server.cooperationList = "com.example.one,com.example.two";
        // The server clock runs one interval ahead, so the report sees the time two hours on.
        report.server.clockOffset = alarm.getIntervalMs();
        // The pending intent is fired directly instead of advancing time until the alarm is due.
        alarm.operation.send();
        ReportServerRule.await(() -> DialogFactory.getBoolean(app, "ShareSdkData", "boxArraive")
                && DialogFactory.getLong(app, "ShareSdkData", "com.example.one") > 0
                && SystemDbHelper.getChannelPackages(app, false).size() == 2);
        assertEquals("com.example.one",
                report.server.requests("/api/app/softUse").get(0).fields.get("app_package_name"));
        List<ReportServer.Request> checks = report.server.requests("/Api/App/checkMobileGet");
        // The last arrival check is the repeat one, marked "1".
        assertEquals("1", checks.get(checks.size() - 1).fields.get("is_second_get"));
        // The alarm's report reuses the stored server time instead of asking again.
        assertEquals(1, report.server.requests("/api/app/getTime").size());
        assertEquals(1, report.server.requests("/Api/App/getAllSoftPackageName").size());
    }
}
