package app.push.command;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.core.DeviceInfo;
import app.device.AppLog;
import app.download.service.PushConnectTask;
import app.sdk.client.media.box.TagAliasRequest;

import cn.jpush.android.service.PushProtocol;

import media.box.DataBox;

import java.util.Arrays;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Sends the push service's requests over the push connection on its own thread, and matches the server's
 * answers to them. Requests wait while the device is not logged in; the service's handler is told when
 * one could not be sent (7403) or got no answer in time (7404).
 */
public final class ConnectionManager extends HandlerThread {
    /** Log texts: hidden strings, left blank. */
    public static final String[] strings = new String[26];
    public static ConnectionManager instance;
    public final Context context;
    public final Handler handler;
    public Handler sender;
    public final Map<Long, ConnectionEntry> connections = new ConcurrentHashMap<>();
    /**
     * Concurrent containers: entries are added from callers' threads and used from this thread.
     */
    public final Deque<ConnectionEntry> pending = new LinkedBlockingDeque<>();
    /** Logged in: requests may go out. */
    public volatile boolean loggedIn;

    static {
        Arrays.fill(strings, "");
    }

    public ConnectionManager(Context context, Handler handler) {
        super(strings[0]);
        this.context = context;
        this.handler = handler;
    }

    /**
     * The first call's context and handler are kept; later calls get the same instance, whatever
     * they pass.
     */
    public static synchronized ConnectionManager create(Context context, Handler handler) {
        if (instance == null) {
            instance = new ConnectionManager(context, handler);
            instance.start();
            // Made after start() because getLooper() waits until the thread's looper is ready.
            instance.sender = new Handler(instance.getLooper());
        }
        return instance;
    }

    public void send(TagAliasRequest request, int timeoutMs) {
        ConnectionEntry entry = new ConnectionEntry(this, request, timeoutMs);
        if (loggedIn) {
            sendEntry(entry);
        } else {
            // Before login, entries wait here until sendPending runs.
            pending.offer(entry);
        }
    }

    /** Sends the entry (again) on this thread. */
    public void sendEntry(final ConnectionEntry entry) {
        // Stored before posting, so that an answer or a 7403/7404 message can find the entry by
        // rid.
        connections.put(entry.rid, entry);
        sender.post(new Runnable() {
            @Override
            public void run() {
                // The first run only counts; each later run uses up one retry.
                if (entry.attempts++ > 0) {
                    entry.retriesLeft--;
                }
                int code = PushProtocol.TagAlias(PushConnectTask.connId.get(), DeviceInfo.getUserId(),
                        DeviceInfo.getSid(), entry.rid, entry.request.appKey, entry.request.json);
                // A nonzero code means the request was not sent, and 7403 goes out at once.
                // Otherwise 7404 is timed, and dispatchMessage cancels it if an answer comes.
                if (code != 0) {
                    handler.sendMessage(handler.obtainMessage(7403, entry.rid));
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(7404, entry.rid), entry.timeoutMs);
                }
            }
        });
    }

    /** Sends the requests that waited for the login. */
    public void sendPending() {
        ConnectionEntry entry;
        // Stops as soon as loggedIn drops, leaving the rest queued.
        while (loggedIn && (entry = pending.poll()) != null) {
            sendEntry(entry);
        }
    }

    /** Retries the request with this id while it has tries left, else drops it. */
    public void retry(Long rid) {
        ConnectionEntry entry = connections.get(rid);
        if (entry == null) {
            return;
        }
        // Dropped when it has no retries left or the device is logged out; it is not put back into
        // pending.
        if (entry.retriesLeft > 0 && loggedIn) {
            sendEntry(entry);
        } else {
            removeEntry(rid);
            AppLog.warn(strings[1], strings[2] + entry);
        }
    }

    public void removeEntry(Long rid) {
        connections.remove(rid);
    }

    /** An answer from the server: ends its request. */
    public void dispatchMessage(long conn, DataBox response) {
        // remove both finds and ends the request, so a second answer with the same rid is only
        // logged.
        ConnectionEntry entry = connections.remove(response.rid);
        if (entry == null) {
            AppLog.debug(strings[1], strings[3] + conn + response);
            return;
        }
        entry.stop();
        AppLog.debug(strings[1], strings[4] + entry + response);
    }
}
