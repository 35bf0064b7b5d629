package com.talrolia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clean.util2.DialogFactory;
import app.pull.StatistApplication;
import app.report.StatisSdkHelper;
import example.report.ReportServerRule;

@RunWith(RobolectricTestRunner.class)
public class PhoneStatusReceiverTest {
    @Rule
    public ReportServerRule report = new ReportServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    /** The stored baselines: package name to the time it was taken. */
    private Map<String, Long> baselines() {
        // Returns an empty map while the database or table does not exist yet, so await keeps
        // polling.
        Map<String, Long> rows = new HashMap<>();
        // the receiver's task may still be creating the database
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("statis.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
                Cursor cursor = db.rawQuery("SELECT packageName, recodTime FROM appusage", null)) {
            while (cursor.moveToNext()) {
                rows.put(cursor.getString(0), cursor.getLong(1));
            }
        } catch (SQLiteException e) {
            // Drops any rows read before the failure, so a partial read never passes the size
            // check.
            rows.clear();
        }
        return rows;
    }

    @Test
    public void bootBaselinesTheChannelAppsAndReportsTheInstallThenANewAppGetsItsOwn() throws Exception {
        StatisSdkHelper.init(app);
        // Two channel apps, so boot must create two baselines.
        StatisSdkHelper.saveCooperationList("com.example.one,com.example.two");

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ReportServerRule.await(() -> baselines().size() == 2
                && DialogFactory.getLong(app, "ShareSdkData", StatisSdkHelper.appInstallKey) > 0);
        // Boot sends the install report once.
        assertEquals(1, report.server.requests("/Api/App/appLog").size());
        assertTrue(DialogFactory.getLong(app, StatistApplication.getStatistSdkName(), "key_boot_time") > 0);
        // Kept so the test can prove that adding an app leaves existing baselines untouched.
        long firstTaken = baselines().get("com.example.one");

        StatisSdkHelper.saveCooperationList("com.example.one,com.example.two,com.example.three");
        // Robolectric registers manifest receivers by action only (no data scheme): the system's part
        new PhoneStatusReceiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.three")));
        // Only the new app gets a baseline. The count goes from 2 to 3.
        ReportServerRule.await(() -> baselines().size() == 3);
        assertEquals(firstTaken, (long) baselines().get("com.example.one"));
        // The install report is not sent again on a package addition.
        assertEquals(1, report.server.requests("/Api/App/appLog").size());
    }
}
