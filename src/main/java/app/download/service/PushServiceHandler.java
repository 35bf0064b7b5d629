package app.download.service;

import app.core.DeviceInfo;
import app.core.PushInitializer;
import app.device.AppLog;
import app.device.DeviceInfoReporter;
import app.device.DeviceUtils;
import app.device.NetworkChecker;
import app.device.PrefsStore;
import app.device.StatsRecorder;
import app.push.command.ConnectionEntry;
import app.push.command.ConnectionManager;
import app.push.command.PushRegistrar;
import app.push.command.ReportUtils;
import app.push.helper.PushUtils;
import app.util.MessageFormatter;

import cn.jpush.android.service.PushService;

import media.box.DataBox;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class PushServiceHandler extends Handler {
    public static final String[] strings;
    public final WeakReference<PushService> serviceRef;

    // Builds the string table by XOR-decoding each entry
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoding;
            if (length <= 1) {
                pos = 0;
                decoding = 1;
            } else {
                pos = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int keyIndex = next % 5;
                        chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 94 : 37 : 66 : 71 : 114));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = MessageFormatter.internChars(chars);
                    if (state != 0) {
                        if (state == 1) {
                            decoded[index] = value;
                            strings = decoded;
                            break outer;
                        }
                        decoded[index] = value;
                        encoded = "";
                        state = 0;
                        index = 1;
                    } else {
                        decoded[index] = value;
                        encoded = "";
                        state = 1;
                        index = 2;
                    }
                    break;
                }
                decoding = 1;
            }
        }
    }

    public PushServiceHandler(PushService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        new StringBuilder(strings[1]).append(msg.toString());
        AppLog.reserved1();
        
        PushService service = this.serviceRef.get();
        if (service == null) {
            AppLog.reserved3();
        } else {
            Context ctx = service.getApplicationContext();
            
            switch (msg.what) {
                case 1001:
                    AppLog.reserved2();
                    service.stopSelf();
                    DeviceUtils.scheduleAlarm(service.getApplicationContext());
                    PushRegistrar.setStatus(ctx, ConnectionType.OFFLINE);
                    return;
                case 1002:
                    ReportUtils.startReport(ctx, PushService.tag,
                        PushService.restartPending, PushService.serviceRunning);
                    return;
                case 1003:
                    service.stopSelf();
                    return;
                case 1004:
                    PushService.sendHeartbeat(service, true);
                    return;
                case 1005:
                    PushService.sendHeartbeat(service, false);
                    return;
                case 1006:
                    removeMessages(1011);
                    removeMessages(1010);
                    sendEmptyMessageDelayed(1011, 3000L);
                    return;
                case 1007:
                    sendEmptyMessageDelayed(1010, 200L);
                    return;
                case 1009: {
                    if (PushService.getRequestSender(service) == null) {
                        AppLog.reserved3();
                    } else {
                        ConnectionManager mgr = PushService.getRequestSender(service);
                        long id = PushConnectTask.connId.get();
                        mgr.dispatchMessage(id, (DataBox) msg.obj);
                    }
                    return;
                }
                case 1010:
                    PushService.shutdownExecutor(PushService.getExecutor(service));
                    return;
                case 1011:
                    PushService.refreshConnection(service);
                    return;
                case 1022:
                    PushService.scheduleHeartbeat(service);
                    return;
                case 1031:
                    DeviceUtils.scheduleAlarm(service.getApplicationContext());
                    return;
                case 7301: {
                    long id = msg.getData().getLong(strings[2]);
                    AppLog.debug(PushService.stringTable[5],
                        PushService.stringTable[71] + id);
                    
                    if (id != PushConnectTask.connId.get()) {
                        AppLog.reserved2();
                        return;
                    }
                    if (service.handler.hasMessages(1022)) {
                        service.handler.removeMessages(1022);
                    }
                    service.lastCheckTime = System.currentTimeMillis();
                    service.startCount = 0;
                    MessageScheduler.getInstance(service.getApplicationContext()).start(service.getApplicationContext());
                    
                    // At most once a day
                    long lastDaily = PrefsStore.getLong(DeviceInfo.strings[20], 0L);
                    long dailyNow = System.currentTimeMillis();
                    if (dailyNow - lastDaily > 86400000L) {
                        PrefsStore.putLong(DeviceInfo.strings[20], dailyNow);
                        StatsRecorder.upload(service.getApplicationContext());
                    }
                    
                    if (DeviceInfo.isReportEnabled()) {
                        DeviceInfoReporter.report(service.getApplicationContext());
                    }
                    
                    if (PushUtils.getBoolean(service.getApplicationContext(), DeviceInfo.strings[19], true)) {
                        long lastReport = PrefsStore.getLong(DeviceInfo.strings[6], 0L);
                        long reportNow = System.currentTimeMillis();
                        if (reportNow - lastReport > DeviceInfo.getReportInterval()) {
                            PrefsStore.putLong(DeviceInfo.strings[6], reportNow);
                            ReportUtils.startReport(service.getApplicationContext(),
                                PushService.tag, PushService.restartPending, PushService.serviceRunning);
                        }
                    }
                    
                    // At most once an hour
                    long lastHourly = PrefsStore.getLong(DeviceInfo.strings[28], 0L);
                    long hourlyNow = System.currentTimeMillis();
                    if (hourlyNow - lastHourly > 3600000L) {
                        PrefsStore.putLong(DeviceInfo.strings[28], hourlyNow);
                        ReportUtils.sendReport(service.getApplicationContext(), null);
                    }
                    
                    if (DeviceInfo.isCheckEnabled(service.getApplicationContext())) {
                        NetworkChecker.check(service.getApplicationContext());
                    }
                    if (PushInitializer.reconnecting) {
                        service.startConnectionThread(3600L);
                    }
                    return;
                }
                case 7303: {
                    long id = msg.getData().getLong(strings[2]);
                    AppLog.debug(PushService.stringTable[5],
                        PushService.stringTable[75] + id);
                    
                    PushService.sessionActive = false;
                    
                    boolean stopped = DeviceInfo.getPushStopped(service.getApplicationContext()) > 0;
                    
                    if (PushConnectTask.connId.get() == 0L && stopped) {
                        AppLog.reserved2();
                    } else {
                        service.startCount = 0;
                        PushRegistrar.setStatus(service.getApplicationContext(), ConnectionType.OFFLINE);
                        PushService.shutdownExecutor(service.executor);
                        
                        if (DeviceUtils.isNetworkConnected(service.getApplicationContext())) {
                            service.scheduleRetry();
                        }
                        service.retryCount++;
                    }
                    return;
                }
                case 7304: {
                    long id = msg.getData().getLong(strings[2]);
                    AppLog.debug(PushService.stringTable[5],
                        PushService.stringTable[8] + id);
                    
                    PushService.sessionActive = true;
                    service.retryCount = 0;
                    service.startCount = 0;
                    PushRegistrar.setStatus(service.getApplicationContext(), ConnectionType.ONLINE);
                    service.handler.sendEmptyMessageDelayed(1005, 15000L);
                    return;
                }
                case 7306: {
                    long conn = msg.getData().getLong(strings[2]);
                    int code = msg.arg2;
                    AppLog.debug(PushService.stringTable[5],
                        PushService.stringTable[6] + conn + PushService.stringTable[7] + code);
                    return;
                }
                case 7307:
                    PushConnectTask.closing.set(false);
                    return;
                case 7403: {
                    if (PushService.getRequestSender(service) == null) {
                        AppLog.reserved3();
                        return;
                    }
                    ConnectionManager mgr = PushService.getRequestSender(service);
                    mgr.retry((Long) msg.obj);
                    return;
                }
                case 7404: {
                    if (PushService.getRequestSender(service) == null) {
                        AppLog.reserved3();
                        return;
                    }
                    ConnectionManager mgr = PushService.getRequestSender(service);
                    Long id = (Long) msg.obj;
                    ConnectionEntry entry = mgr.connections.get(id);
                    
                    if (entry == null) {
                        new StringBuilder(ConnectionManager.strings[23]).append(id)
                            .append(ConnectionManager.strings[24]);
                        AppLog.reserved3();
                    } else {
                        new StringBuilder(ConnectionManager.strings[23]).append(id)
                            .append(ConnectionManager.strings[25]).append(entry.toString());
                        AppLog.reserved2();
                        mgr.removeEntry(id);
                        
                        if (entry.retriesLeft > 0) {
                            if (mgr.loggedIn) {
                                new StringBuilder(ConnectionManager.strings[22]).append(entry.toString());
                                AppLog.reserved1();
                                entry.stop();
                                mgr.sendEntry(entry);
                            } else {
                                AppLog.reserved1();
                                mgr.pending.offerFirst(entry);
                            }
                            
                            if (entry.attempts >= 2) {
                                mgr.handler.sendEmptyMessageDelayed(1005, 2000L);
                            }
                        } else {
                            mgr.retry(id);
                        }
                    }
                    return;
                }
                default:
                    new StringBuilder(strings[0]).append(msg.what);
                    AppLog.reserved1();
                    return;
            }
        }
    }
}
