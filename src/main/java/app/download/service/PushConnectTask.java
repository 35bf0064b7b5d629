package app.download.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.core.DeviceInfo;
import app.core.PushInitializer;
import app.device.AppLog;
import app.device.PrefsStore;

import cn.jpush.android.service.PushProtocol;

import media.box.DataBox;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The push connection: opens it through PushProtocol, logs in and reads the server's packets until it
 * closes, telling the push service's handler at each step.
 */
public final class PushConnectTask implements Runnable {
    /** The open connection, 0 without one. */
    public static final AtomicLong connId = new AtomicLong();
    /** Set while the connection is being closed. */
    public static final AtomicBoolean closing = new AtomicBoolean();
    /** Server address "ip:port" and its preference key: hidden strings, left blank. */
    public static final String[] strings = {"", ""};
    public final Context context;
    public final Handler handler;
    public final boolean restart;

    public PushConnectTask(Context context, Handler handler, boolean restart) {
        this.context = context;
        this.handler = handler;
        this.restart = restart;
    }

    @Override
    public void run() {
        closing.set(false);
        long conn = PushProtocol.InitConn();
        try {
            HostPort server = new HostPort(PrefsStore.getString(strings[1], strings[0]));
            if (conn == 0 || PushProtocol.InitPush(conn, server.host, server.port) != 0) {
                return;
            }
            connId.set(conn);
            int sid = PushProtocol.LogPush(conn, DeviceInfo.getUserId(), DeviceInfo.getPassword(), PushInitializer.appKey);
            if (sid < 0) {
                post(7306, conn, sid);
                return;
            }
            DeviceInfo.sid = sid;
            PrefsStore.saveString(DeviceInfo.strings[49], PushInitializer.appKey);
            post(7304, conn, 0);
            byte[] buffer = new byte[8192];
            int len;
            while (!closing.get() && (len = PushProtocol.RecvPush(conn, buffer, 30)) >= 0) {
                if (len >= DataBox.HEAD_SIZE) {
                    DataBox box = new DataBox(Arrays.copyOf(buffer, len));
                    if (box.rid == DeviceInfo.heartbeatId) {
                        post(7301, conn, 0);
                    } else {
                        handler.obtainMessage(1009, box).sendToTarget();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.warn(strings[0], e.toString());
        } finally {
            if (conn != 0) {
                PushProtocol.Close(conn);
            }
            connId.set(0);
            post(closing.get() ? 7307 : 7303, conn, 0);
        }
    }

    /** Tells the handler, with the connection under PushServiceHandler's key. */
    public final void post(int what, long conn, int code) {
        Message msg = handler.obtainMessage(what);
        msg.arg2 = code;
        msg.getData().putLong(PushServiceHandler.strings[2], conn);
        msg.sendToTarget();
    }

    /** Closes the connection. */
    public final void stop() {
        closing.set(true);
    }
}
