/*
 * Stores and lists file paths in clean_filter through CleanTrustDBHelper, opening a database for
 * each call and closing it before returning. Each row's file_type holds a ClearCategory ordinal.
 * query turns the rows of one category into JunkLabels whose text is the path. getAllItems joins
 * every category except TITLE in enum order and puts a blank JunkLabel ahead of each non-empty
 * group. insert reports failure as false instead of throwing.
 */
package com.weltenex.sd.jy.db;

import app.util2.ClearCategory;
import junk.model.JunkLabel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单
 */

public class CleanTrustDBManager {
    public CleanTrustDBHelper dbHelper;

    public CleanTrustDBManager(Context context) {
        dbHelper = new CleanTrustDBHelper(context);
    }

    public List<JunkLabel> getAllItems() {
        List<JunkLabel> items = new ArrayList<>();
        List<JunkLabel> tempItems = null;
        for (int i = 0; i < ClearCategory.values().length; i++) {
            if(ClearCategory.values()[i] == ClearCategory.TITLE)
                continue;
            // query returns null only for TITLE, which is skipped above; an empty list means there
            // are no rows and produces no group.
            tempItems = query(ClearCategory.values()[i]);
            if(tempItems != null && tempItems.size() > 0) {
                // A label with no text set marks the start of each group, so two stored paths in
                // one category give three entries.
                JunkLabel junkLabel = new JunkLabel();
                items.add(junkLabel);
                items.addAll(tempItems);
            }
        }
        return items;
    }

    public void delete(String path) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Because file_path is unique, this removes at most one row; an unknown path deletes
        // nothing.
        db.delete("clean_filter", "file_path=?", new String[]{path});
        db.close();
    }

    /**
     * Returns false when SQLite reports -1, for example when the file_path is already stored, or
     * when opening or inserting throws.
     */
    public boolean insert(ContentValues values) {
        boolean inserted = true;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            long result = db.insert("clean_filter", null, values);
            db.close();
            if (result == -1)
                inserted = false;
        } catch (Exception e) {
            inserted = false;
        }
        return inserted;
    }

    public ArrayList<JunkLabel> query(ClearCategory category) {
        ArrayList<JunkLabel> items = new ArrayList<>();
        if(category == ClearCategory.TITLE) {
            return null;
        }
        // Stored rows are matched by ordinal, so reordering ClearCategory constants or inserting
        // new ones changes which category old rows belong to.
        int type = category.ordinal();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("clean_filter",
                new String[]
                        { "file_name", "file_path", "file_size", "file_type" },
                "file_type=?", new String[]
                        {type + "" }, null, null, null);
        if(cursor != null) {
            while (cursor.moveToNext()) {
                String file_name = cursor.getString(0);
                String file_path = cursor.getString(1);
                long file_size = cursor.getLong(2);

                JunkLabel junkLabel = new JunkLabel();
                junkLabel.text = file_path;

                items.add(junkLabel);
            }
            cursor.close();
        }
        db.close();
        return items;
    }
}
