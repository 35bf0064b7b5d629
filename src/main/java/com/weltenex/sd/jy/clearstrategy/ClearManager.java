package com.weltenex.sd.jy.clearstrategy;

import app.clean.util2.FileUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The clean rules database: table clear_rules(package_name, app_name, path, type), one row per
 * folder of an app, path relative to the external storage root, type a ClearCategory ordinal
 * (1 cache, 2 residue). It ships as an asset and is copied out on first use.
 */
public class ClearManager {
    public static final String DATABASE_NAME = "clean_rules.db";

    public final Context context;

    public ClearManager(Context context) {
        // The application context is kept so the manager does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath(DATABASE_NAME);
        // The asset is copied only when no file exists. A copy already on disk is opened as it is
        // and never replaced.
        if (!file.exists()) {
            // The databases folder may not exist yet on first run.
            file.getParentFile().mkdirs();
            FileUtils.copyAsset(context, DATABASE_NAME, file.getParent());
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase(SQLiteDatabase database) {
        database.close();
    }
}
