// Stand-in for the JPush SDK's local-notification database (obfuscated as cn.jpush.android.data.f; not on
// Maven Central), under the member names MessageScheduler uses.
package cn.jpush.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.payload.MessageRecord;

public class f extends SQLiteOpenHelper {
    public static final String TABLE = "local_notification";
    public SQLiteDatabase db;

    public f(Context context) {
        super(context, TABLE + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, count INTEGER, removed INTEGER,"
                + " type INTEGER, message TEXT, due INTEGER, added INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database. */
    public void openDatabase(boolean writable) {
        db = writable ? getWritableDatabase() : getReadableDatabase();
    }

    /** Closes it. */
    public void closeDatabase() {
        close();
    }

    /** The notification with this id and type. */
    public Cursor queryById(long id, int type) {
        return db.query(TABLE, null, "_id=? AND type=?", new String[]{String.valueOf(id), String.valueOf(type)},
                null, null, null);
    }

    /** Those still to show that fall due within the window from now. */
    public Cursor queryDueWithin(long now, long window) {
        return db.query(TABLE, null, "count>0 AND removed=0 AND due>=? AND due<=?",
                new String[]{String.valueOf(now), String.valueOf(now + window)}, null, null, null);
    }

    /** Those with this count still to show that were due before now. */
    public Cursor queryOverdue(int count, long now) {
        return db.query(TABLE, null, "count=? AND removed=0 AND due<?",
                new String[]{String.valueOf(count), String.valueOf(now)}, null, null, null);
    }

    /** Fills the record from the cursor's row (its first, if not on one yet); clears it when there is none. */
    public void readRecord(Cursor cursor, MessageRecord record) {
        if (cursor.isBeforeFirst() && !cursor.moveToFirst()) {
            record.id = 0;
            record.count = 0;
            record.removed = 0;
            record.message = null;
            record.dueTime = 0;
            record.addedTime = 0;
            return;
        }
        record.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        record.count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        record.removed = cursor.getInt(cursor.getColumnIndexOrThrow("removed"));
        record.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
        record.dueTime = cursor.getLong(cursor.getColumnIndexOrThrow("due"));
        record.addedTime = cursor.getLong(cursor.getColumnIndexOrThrow("added"));
    }

    public void insertRecord(long id, int count, int removed, int type, String message, long due, long added) {
        db.insert(TABLE, null, values(id, count, removed, type, message, due, added));
    }

    public void updateRecord(long id, int count, int removed, int type, String message, long due, long added) {
        db.update(TABLE, values(id, count, removed, type, message, due, added), "_id=?", new String[]{String.valueOf(id)});
    }

    /** Removes them all. */
    public boolean deleteAll() {
        return db.delete(TABLE, null, null) > 0;
    }

    static ContentValues values(long id, int count, int removed, int type, String message, long due, long added) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("count", count);
        values.put("removed", removed);
        values.put("type", type);
        values.put("message", message);
        values.put("due", due);
        values.put("added", added);
        return values;
    }
}
