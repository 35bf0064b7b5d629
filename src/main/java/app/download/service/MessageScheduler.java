/*
 * Stores scheduled messages in a local database keyed by event id, and delivers each one as an
 * ordered broadcast once its due time arrives. Messages due within 300000 ms (five minutes) get a
 * ScheduleTask posted on a main-looper Handler, and later ones wait until dispatchDue picks them
 * up. ScheduleTask reads and writes the same static database and the single static MessageRecord
 * buffer used here. Every method that needs the database creates it on first use from the context
 * it was given. The instance methods that touch the database are synchronized on the singleton
 * returned by getInstance.
 */
package app.download.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import app.device.AppLog;
import app.payload.EventPayload;
import app.payload.MessageRecord;
import app.util.MessageFormatter;

import cn.jpush.android.data.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MessageScheduler {
    /**
     * Filled by the static initializer; entries serve as log tags, the intent action, extra keys
     * and the permission suffix.
     */
    public static final String[] strings;
    /**
     * Created once by getInstance under lock; only the first caller's context is kept.
     */
    public static MessageScheduler instance;
    /**
     * Bound to the main looper, so every posted ScheduleTask runs on the main thread.
     */
    public Handler handler = null;
    public Context context = null;
    public String packageName = "";
    public static ExecutorService executor;
    /**
     * Shared with ScheduleTask; whichever caller first needs it builds it from its own context.
     */
    public static f database;
    /**
     * Single reusable buffer: each readRecord call overwrites it, so callers read its fields right
     * after filling it.
     */
    public static MessageRecord record;
    public static Object lock;

    /**
     * Static accessors let ScheduleTask reach the owner's context, package name and broadcast
     * method.
     */
    public static Context getContext(MessageScheduler messageScheduler) {
        return messageScheduler.context;
    }

    public static void dispatchExpiredFor(MessageScheduler messageScheduler, Context context) {
        messageScheduler.dispatchExpired(context);
    }

    public static void broadcastFor(MessageScheduler messageScheduler, Context context, String message, String packageName, String extra) {
        messageScheduler.broadcastMessage(context, message, packageName, extra);
    }

    public static String getPackageName(MessageScheduler messageScheduler) {
        return messageScheduler.packageName;
    }

    /**
     * The package name becomes both the intent category and the prefix of the receiver permission
     * in broadcastMessage.
     */
    public MessageScheduler(Context context) {
        AppLog.reserved2();
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.packageName = this.context.getPackageName();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static MessageScheduler getInstance(Context context) {
        AppLog.reserved2();
        synchronized (lock) {
            if (instance == null) {
                instance = new MessageScheduler(context);
            }
        }
        return instance;
    }

    public final void start(Context context) {
        AppLog.reserved2();
        // The single-thread executor runs submitted start work off the caller's thread, in
        // submission order.
        executor.execute(new StartRunnable(this, context));
    }

    /**
     * Upserts the message with a count of 1, then posts a task only if it is due soon. For
     * example, a start time 120000 ms ahead gives delay 120000, which is under 300000, so a task
     * is posted with that delay; 600000 ms ahead is only stored. Returns false on any database
     * exception.
     */
    public final synchronized boolean scheduleMessage(Context context, EventPayload eventPayload) {
        AppLog.debug(strings[1], strings[9]);
        long currentTimeMillis = System.currentTimeMillis();
        long delay = eventPayload.startTime - currentTimeMillis;
        // Only logs; the message is still stored and scheduled.
        if (EventTracker.isStopped(context)) {
            AppLog.reserved2();
        }
        if (database == null) {
            database = new f(context);
        }
        Cursor cursor = null;
        try {
            database.openDatabase(true);
            cursor = database.queryById(eventPayload.eventId, 0);
            database.readRecord(cursor, record);
            // When the id read back differs from the event id, a new row is inserted; otherwise
            // the existing row is overwritten.
            if (record.id != eventPayload.eventId) {
                database.insertRecord(eventPayload.eventId, 1, 0, 0, eventPayload.toJson(), eventPayload.startTime, currentTimeMillis);
            } else {
                database.updateRecord(eventPayload.eventId, 1, 0, 0, eventPayload.toJson(), eventPayload.startTime, currentTimeMillis);
            }
            database.closeDatabase();
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        // A past start time gives a negative delay, which scheduleTask posts for immediate run.
        if (delay < 300000L) {
            scheduleTask(eventPayload.eventId, delay);
            return true;
        }
        return true;
    }

    /**
     * Withdraws a pending message: a positive count is set to 0 with the third flag set to 1, the
     * same pair ScheduleTask writes for removed records. Returns true also when no count was
     * pending.
     */
    public final synchronized boolean dispatchById(Context context, long msgId) {
        AppLog.debug(strings[1], strings[0]);
        if (database == null) {
            database = new f(context);
        }
        Cursor cursor = null;
        try {
            database.openDatabase(true);
            cursor = database.queryById(msgId, 0);
            database.readRecord(cursor, record);
            if (record.count > 0) {
                new StringBuilder(strings[2]).append(record.count);
                AppLog.reserved2();
                database.updateRecord(msgId, 0, 1, 0, record.message, record.dueTime, record.addedTime);
            }
            database.closeDatabase();
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    /**
     * Posts a task for every record due within 300000 ms of now. The delay is dueTime minus now; a
     * record due at now+90000 is posted 90000 ms out. An overdue record runs at once.
     */
    public final synchronized void dispatchDue(Context context) {
        AppLog.reserved2();
        try {
            if (database == null) {
                database = new f(context);
            }
            Cursor cursor = null;
            try {
                database.openDatabase(false);
                long currentTimeMillis = System.currentTimeMillis();
                cursor = database.queryDueWithin(currentTimeMillis, 300000L);
                if (cursor.moveToFirst()) {
                    do {
                        database.readRecord(cursor, record);
                        scheduleTask(record.id, record.dueTime - currentTimeMillis);
                    } while (cursor.moveToNext());
                }
                database.closeDatabase();
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                return;
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            cursor.close();
        } catch (Exception e2) {
            new StringBuilder(strings[12]).append(e2);
            AppLog.reserved2();
            e2.printStackTrace();
        }
    }

    /**
     * Broadcasts every overdue record the query returns for count 1, then zeroes its count.
     */
    public final synchronized void dispatchExpired(Context context) {
        AppLog.reserved2();
        Cursor cursor = null;
        try {
            try {
                if (database == null) {
                    database = new f(context);
                }
                database.openDatabase(true);
                long currentTimeMillis = System.currentTimeMillis();
                cursor = database.queryOverdue(1, currentTimeMillis);
                if (cursor.moveToFirst()) {
                    do {
                        database.readRecord(cursor, record);
                        broadcastMessage(context, record.message, this.packageName, "");
                        // A zero count makes any still-queued ScheduleTask for this id do nothing,
                        // so the message is not sent twice.
                        database.updateRecord(record.id, 0, 0, 0, record.message, record.dueTime, record.addedTime);
                    } while (cursor.moveToNext());
                }
                database.closeDatabase();
            } catch (Exception e) {
                AppLog.warn(strings[1], new StringBuilder(strings[13]).append(e.getMessage()).toString());
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
    }

    /**
     * Posted tasks are not deduplicated. If one id is scheduled twice with count 1, the first task
     * broadcasts and zeroes the count, and the second then finds count 0 and sends nothing.
     */
    public final synchronized void scheduleTask(long msgId, long delay) {
        AppLog.reserved2();
        // Negative ids are logged and dropped.
        if (msgId < 0) {
            AppLog.reserved5();
        } else if (this.handler != null) {
            ScheduleTask scheduleTask = new ScheduleTask(this, msgId);
            if (delay <= 0) {
                AppLog.reserved2();
                this.handler.post(scheduleTask);
            } else {
                new StringBuilder(strings[11]).append(delay);
                AppLog.reserved2();
                this.handler.postDelayed(scheduleTask, delay);
            }
        }
    }

    /**
     * Sends an ordered broadcast with the message, package name, extra and an int value of 1. The
     * category restricts delivery to filters declaring the package name, and the permission limits
     * it to receivers holding packageName plus the suffix.
     */
    public final void broadcastMessage(Context context, String message, String packageName, String extra) {
        AppLog.reserved2();
        Intent intent = new Intent(strings[5]);
        intent.putExtra(strings[8], extra);
        intent.putExtra(strings[7], packageName);
        intent.putExtra(strings[6], message);
        intent.putExtra(strings[4], 1);
        intent.addCategory(packageName);
        context.sendOrderedBroadcast(intent, packageName + strings[3]);
        AppLog.reserved2();
    }

    /**
     * Deletes every stored record; tasks already posted on the handler stay queued.
     */
    public final synchronized void refresh(Context context) {
        AppLog.debug(strings[1], strings[10]);
        if (database == null) {
            database = new f(context);
        }
        database.openDatabase(true);
        if (database.deleteAll()) {
            AppLog.reserved2();
        }
        database.closeDatabase();
    }

    static {
        // Decodes the obfuscated string table.
        String[] decoded = new String[14];
        String str = "";
        int i2 = -1;
        int i = 0;
        // Each pass builds one table entry; i2 is the state and i the slot being filled.
        decoding:
        while (true) {
            char[] charArray = str.toCharArray();
            int length = charArray.length;
            int pos;
            int pending;
            if (length <= 1) {
                pos = 0;
                pending = 1;
            } else {
                pos = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int k = pos;
                    while (true) {
                        char c = charArray[pos];
                        int m = k % 5;
                        // Each character is XORed with one of five keys, chosen by its position
                        // modulo 5.
                        charArray[pos] = (char) (c ^ (m != 0 ? m != 1 ? m != 2 ? m != 3 ? 56 : 5 : 94 : 23 : 15));
                        k++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = k;
                    pending = 0;
                    continue;
                }
                // Once every character has been transformed, the interned result is stored in slot
                // i.
                if (length <= pos) {
                    String value = MessageFormatter.internChars(charArray);
                    // The initial state -1 falls to default and fills slot 0; each case then fills
                    // slot i and advances, and case 12 fills slot 13.
                    switch (i2) {
                        case 0:
                            decoded[i] = value;
                            str = "";
                            i2 = 1;
                            i = 2;
                            break;
                        case 1:
                            decoded[i] = value;
                            str = "";
                            i2 = 2;
                            i = 3;
                            break;
                        case 2:
                            decoded[i] = value;
                            str = "";
                            i2 = 3;
                            i = 4;
                            break;
                        case 3:
                            decoded[i] = value;
                            str = "";
                            i2 = 4;
                            i = 5;
                            break;
                        case 4:
                            decoded[i] = value;
                            str = "";
                            i2 = 5;
                            i = 6;
                            break;
                        case 5:
                            decoded[i] = value;
                            str = "";
                            i2 = 6;
                            i = 7;
                            break;
                        case 6:
                            decoded[i] = value;
                            str = "";
                            i2 = 7;
                            i = 8;
                            break;
                        case 7:
                            decoded[i] = value;
                            str = "";
                            i2 = 8;
                            i = 9;
                            break;
                        case 8:
                            decoded[i] = value;
                            str = "";
                            i2 = 9;
                            i = 10;
                            break;
                        case 9:
                            decoded[i] = value;
                            str = "";
                            i2 = 10;
                            i = 11;
                            break;
                        case 10:
                            decoded[i] = value;
                            str = "";
                            i2 = 11;
                            i = 12;
                            break;
                        case 11:
                            decoded[i] = value;
                            str = "";
                            i2 = 12;
                            i = 13;
                            break;
                        case 12:
                            decoded[i] = value;
                            // The table and the other statics are assigned only after all 14
                            // entries exist, so getInstance's lock is ready before first use.
                            strings = decoded;
                            instance = null;
                            executor = Executors.newSingleThreadExecutor();
                            database = null;
                            record = new MessageRecord();
                            lock = new Object();
                            break decoding;
                        default:
                            decoded[i] = value;
                            str = "";
                            i2 = 0;
                            i = 1;
                            break;
                    }
                    break;
                }
                pending = 1;
            }
        }
    }
}
