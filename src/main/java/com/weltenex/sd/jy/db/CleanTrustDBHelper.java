/*
 * Creates and versions the SQLite file trust.db, which has one table, clean_filter, holding one
 * row per file path. onCreate builds the table only if it is absent. onUpgrade drops the table and
 * calls onCreate, so raising DATABASE_VERSION wipes every stored row.
 */
package com.weltenex.sd.jy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CleanTrustDBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "trust.db";
    public CleanTrustDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table if not exists clean_filter(_id integer primary key autoincrement," +
                " file_name nvarchar(200), "
                +"file_path nvarchar(500) UNIQUE, "
                +"file_size long, "
                +"file_type int, "
                +"data1 nvarchar(50));";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "drop table if exists clean_filter";

        db.execSQL(sql);

        onCreate(db);

    }
}
