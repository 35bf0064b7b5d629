package app.download.service;

import android.database.Cursor;

import app.device.AppLog;
import app.payload.MessageRecord;

import cn.jpush.android.data.f;

public final class ScheduleTask implements Runnable {
    public final long msgId;
    public final MessageScheduler owner;

    public ScheduleTask(MessageScheduler messageScheduler, long j) {
        this.owner = messageScheduler;
        this.msgId = j;
    }

    @Override
    public final void run() {
        if (MessageScheduler.database == null && MessageScheduler.getContext(owner) != null) {
            MessageScheduler.database = new f(MessageScheduler.getContext(owner));
        }
        Cursor cursor = null;
        try {
            MessageScheduler.database.O000000o(true);
            cursor = MessageScheduler.database.O000000o(this.msgId, 0);
            MessageScheduler.database.O000000o(cursor, MessageScheduler.record);
            MessageRecord record = MessageScheduler.record;
            if (1 == record.type) {
                AppLog.reserved2();
                MessageScheduler.database.O00000Oo(record.id, 0, 1, 0, record.message, record.dueTime, record.expiry);
            } else if (record.count > 1) {
                AppLog.reserved2();
                MessageScheduler.database.O00000Oo(record.id, record.count - 1, 0, 0, record.message, record.dueTime, record.expiry);
            } else if (record.count == 1) {
                AppLog.reserved2();
                long currentTimeMillis = System.currentTimeMillis();
                if (record.dueTime <= currentTimeMillis) {
                    MessageScheduler.broadcastFor(owner, MessageScheduler.getContext(owner), record.message, MessageScheduler.getPackageName(owner), "");
                    MessageScheduler.database.O00000Oo(record.id, 0, 0, 0, record.message, record.dueTime, record.expiry);
                } else {
                    AppLog.reserved2();
                }
            } else {
                AppLog.reserved2();
            }
            MessageScheduler.database.O000000o();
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
