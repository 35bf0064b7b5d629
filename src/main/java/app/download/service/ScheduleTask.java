/*
 * Runnable that MessageScheduler posts for one message id; when run, it re-reads that record and
 * decides its fate. A removed record is marked spent; a count above 1 is decremented without
 * sending; a count of 1 is broadcast if due and then zeroed. It works through MessageScheduler's
 * shared static database and record buffer.
 */
package app.download.service;

import android.database.Cursor;

import app.device.AppLog;
import app.payload.MessageRecord;

import cn.jpush.android.data.f;

public final class ScheduleTask implements Runnable {
    public final long msgId;
    public final MessageScheduler owner;

    public ScheduleTask(MessageScheduler messageScheduler, long msgId) {
        this.owner = messageScheduler;
        this.msgId = msgId;
    }

    @Override
    public final void run() {
        // Creates the shared database only if none exists and the owner has a context.
        if (MessageScheduler.database == null && MessageScheduler.getContext(owner) != null) {
            MessageScheduler.database = new f(MessageScheduler.getContext(owner));
        }
        Cursor cursor = null;
        try {
            MessageScheduler.database.openDatabase(true);
            cursor = MessageScheduler.database.queryById(this.msgId, 0);
            MessageScheduler.database.readRecord(cursor, MessageScheduler.record);
            // Local alias to the shared buffer that readRecord just filled.
            MessageRecord record = MessageScheduler.record;
            if (1 == record.removed) {
                AppLog.reserved2();
                MessageScheduler.database.updateRecord(record.id, 0, 1, 0, record.message, record.dueTime, record.addedTime);
            } else if (record.count > 1) {
                AppLog.reserved2();
                MessageScheduler.database.updateRecord(record.id, record.count - 1, 0, 0, record.message, record.dueTime, record.addedTime);
            } else if (record.count == 1) {
                AppLog.reserved2();
                long currentTimeMillis = System.currentTimeMillis();
                // A record that is not yet due is left unchanged for a later dispatchDue to
                // schedule again.
                if (record.dueTime <= currentTimeMillis) {
                    MessageScheduler.broadcastFor(owner, MessageScheduler.getContext(owner), record.message, MessageScheduler.getPackageName(owner), "");
                    // Zeroing the count after sending stops dispatchExpired and duplicate tasks
                    // from sending it again.
                    MessageScheduler.database.updateRecord(record.id, 0, 0, 0, record.message, record.dueTime, record.addedTime);
                } else {
                    AppLog.reserved2();
                }
            } else {
                AppLog.reserved2();
            }
            MessageScheduler.database.closeDatabase();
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
        if (cursor != null) {
            cursor.close();
        }
    }
}
