/*
 * Runs the long-lived Android service that owns the push connection: onCreate checks the manifest,
 * permissions and app key and sets enabled, and onStartCommand dispatches each incoming intent by
 * action to connect, reschedule, stop, send tag requests or manage notifications. Connection work
 * runs as a PushConnectTask on a single-thread executor that startConnection replaces on each
 * call. Timing is driven by numbered messages posted to a PushServiceHandler: 1003, 1004, 1005,
 * 1006, 1011 and 1022. State is shared through static fields, chiefly sessionActive and
 * PushConnectTask.connId, whose combination decides whether to wait, retry with backoff or
 * reconnect. The string table decoded at class load supplies log text, action names and extra
 * keys, and Java's static initialisation fills it before any other member can run.
 */
package cn.jpush.android.service;

import app.push.helper.PushUtils;

import app.sdk.client.media.box.TagAliasRequest;

import app.sdk.core.lifecycle.TrackedListActivity;
import app.lifecycle.CrashReporter;
import app.sdk.core.lifecycle.TrackedActivity;
import app.lifecycle.NotificationHelper;
import app.sdk.core.AppConfig;
import app.core.BinderAdapter;
import app.core.PushInitializer;
import app.push.command.ConnectionManager;
import app.push.command.ReportUtils;
import app.push.command.PushRegistrar;
import app.download.service.MessageScheduler;
import app.download.service.PushWakeTask;
import app.download.service.PushConnectTask;
import app.download.service.PushServiceHandler;
import app.download.service.ConnectionType;
import app.download.service.EventTracker;
import app.sdk.core.device.AppLogger;
import app.device.JsonCacheStore;
import app.device.PrefsStore;
import app.device.DeviceUtils;
import app.device.StringUtils;
import app.payload.EventPayload;

import app.util.MessageFormatter;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import cn.jpush.android.helpers.f;
import cn.jpush.android.ui.PushActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
    /**
     * Built once at class load by decodeStrings, which also assigns sessionActive, tag,
     * restartPending and serviceRunning. It holds 77 entries, and every index this class reads
     * lies between 0 and 76.
     */
    public static final String[] stringTable = decodeStrings();

    /**
     * Id of the thread that ran onCreate, recorded each time the service is created.
     */
    public static long mainThreadId;
    /**
     * Shared session flag read by isConnected, refreshConnection, scheduleHeartbeat and
     * sendHeartbeat. decodeStrings sets it false at class load, and no code in this class sets it
     * true.
     */
    public static boolean sessionActive;
    /**
     * Assigned in decodeStrings from one extra decoded string and not read anywhere in this class.
     */
    public static String tag;
    /**
     * This flag and serviceRunning below are both set false in decodeStrings and are not otherwise
     * used in this class.
     */
    public static boolean restartPending;
    public static boolean serviceRunning;

    /**
     * Replaced by the tag request branch of onStartCommand with a fresh ConnectionManager for each
     * request, and exposed through getRequestSender.
     */
    public ConnectionManager requestSender;
    /**
     * The connection task that currently owns the executor. startConnection replaces it, and
     * scheduleHeartbeat, onDestroy and the stop action call stop on it.
     */
    public PushConnectTask heartbeatTask;
    /**
     * Single-thread executor that runs heartbeatTask. startConnection shuts the previous one down
     * before creating a new one, and onDestroy shuts it down.
     */
    public ExecutorService executor;
    /**
     * Created in onCreate and used for all timed work by message code. It must exist before
     * onStartCommand, which posts to it even when the service is disabled.
     */
    public PushServiceHandler handler;

    /**
     * Set false when PushInitializer.init fails or when the config checks in onCreate fail.
     * onStartCommand then ignores the intent and only posts 1003.
     */
    public boolean enabled = true;
    /**
     * Exponent for the backoff in scheduleRetry. It is read there but never changed by code in
     * this class.
     */
    public int retryCount = 0;
    /**
     * Counts calls to scheduleHeartbeat. While a session is active, refreshConnection and
     * scheduleHeartbeat treat a count of 1 or less as a reason to wait instead of reconnecting.
     */
    public int startCount = 0;
    /**
     * Compared against System.currentTimeMillis in sendHeartbeat for its 30 s throttle. It starts
     * at 0 and no code in this class updates it, so while it stays 0 the time check passes.
     */
    public long lastCheckTime = 0;
    /**
     * Returned by onBind. It is null until onCreate builds it.
     */
    public BinderAdapter binder;

    public PushService() {
        // onCreate fills the binder after construction.
        this.binder = null;
    }

    /**
     * Counts the call, then picks the next step from isConnected and sessionActive. With a
     * connection id set and no active session, it checks again in 10 s through 1005. With no
     * session, or after more than one call, it stops the current task and asks scheduleRetry for a
     * backoff. Otherwise (the first call during an active session) it checks again in 5 s.
     * Example: sessionActive true and startCount going from 0 to 1 posts 1005 after 5000 ms; the
     * next call makes it 2 and takes the retry path.
     */
    public static void scheduleHeartbeat(PushService service) {
        service.startCount += 1;
        StringBuilder debug = new StringBuilder(stringTable[14]);
        debug.append(service.startCount);
        AppLogger.debug(stringTable[5], debug.toString());
        AppLogger.verbose(stringTable[5], stringTable[13]);

        // isConnected is true only when sessionActive is false, so the two later branches are
        // reached only when isConnected is false.
        if (isConnected()) {
            // 状态正确
            AppLogger.debug(stringTable[5], stringTable[11]);
            service.handler.sendEmptyMessageDelayed(1005, 10000);
        } else if (!sessionActive || service.startCount > 1) {
            // The task is null if startConnection has never run, or returned early for lack of
            // network before creating one.
            if (service.heartbeatTask != null) {
                service.heartbeatTask.stop();
            }
            // scheduleRetry may post nothing at all, for example with no network, in which case
            // nothing is scheduled until another event arrives.
            service.scheduleRetry();
        } else {
            AppLogger.debug(stringTable[5], stringTable[12]);
            service.handler.sendEmptyMessageDelayed(1005, 5000);
        }
    }

    /**
     * 包括一些简单的判断
     */
    public final void refreshConnection() {
        // Starts a new connection only when neither guard holds. It returns early if isConnected
        // is true, or while a session is active and scheduleHeartbeat has run at most once.
        AppLogger.verbose(stringTable[5], stringTable[73]);

        if (isConnected()) {
            AppLogger.debug(stringTable[5], stringTable[72]);
            return;
        }

        if (sessionActive && (startCount <= 1)) {
            AppLogger.debug(stringTable[5], stringTable[74]);
            return;
        }

        // Pending 1011 from scheduleRetry and 1005 from the heartbeat checks are removed first, so
        // those timers don't fire after this connection attempt starts.
        handler.removeMessages(1011);
        handler.removeMessages(1005);
        startConnection();
    }

    /**
     * 后台服务线程开启
     */
    @Override
    public void onCreate() {
        // Order matters here: binder, mainThreadId and handler are set before any check, so onBind
        // and onStartCommand still work when the service ends up disabled. PushInitializer.init
        // gates everything else. On success, a chain of manifest and permission checks sets
        // configValid, the app key check sets configReady, and enabled is their conjunction.
        AppLogger.info();
        StringBuilder debug = new StringBuilder(stringTable[65]);
        debug.append(Thread.currentThread().getId());
        AppLogger.verbose();

        // Binder
        PushInitializer.bound = true;
        binder = new f(this);
        mainThreadId = Thread.currentThread().getId();
        super.onCreate();
        // Created before the checks because onStartCommand posts 1003 to it on the disabled path.
        handler = new PushServiceHandler(this);
        AppLogger.debug(stringTable[5], stringTable[64]);

        // 检测service是否正常启动，否则不能启动SDK
        if (!PushInitializer.init(getApplicationContext())) {
            // 配置有误，不启动SDK
            enabled = false;
        } else {
            // Reached only when init succeeded. configValid stays false unless one of the two
            // success points in the checks below sets it.
            Context context = getApplicationContext();
            AppLogger.debug(DeviceUtils.strings[28], DeviceUtils.strings[72]);
            boolean configValid = false;
            String serviceName = PushService.class.getCanonicalName();
            // Every later manifest check depends on this service being declared. If it isn't, only
            // an error is logged and configValid stays false.
            boolean serviceFound = DeviceUtils.hasService(context, PushService.class);
            if (serviceFound) {
                PackageManager pm = context.getPackageManager();
                ComponentName componentName = new ComponentName(context.getPackageName(), serviceName);
                boolean inProcess;
                // The service counts as in-process when its declared processName contains the
                // package name. A missing component, or a null processName (caught as a
                // NullPointerException), counts as not in-process. The result only sets
                // PushInitializer.enabled and does not affect configValid.
                try {
                    //检测这个service是否正常
                    ServiceInfo serviceInfo = pm.getServiceInfo(componentName, PackageManager.GET_META_DATA);
                    String pkgName = serviceInfo.processName;
                    StringBuilder debug2 = new StringBuilder(DeviceUtils.strings[124]);
                    debug2.append(pkgName);
                    AppLogger.verbose();
                    inProcess = pkgName.contains(context.getPackageName() + "");
                } catch (PackageManager.NameNotFoundException e) {
                    inProcess = false;
                } catch (NullPointerException e) {
                    StringBuilder debug3 = new StringBuilder(DeviceUtils.strings[125]);
                    debug3.append(serviceName);
                    AppLogger.verbose();
                    inProcess = false;
                }
                if (inProcess) {
                    AppLogger.verbose();
                    PushInitializer.enabled = true;
                } else {
                    AppLogger.verbose();
                    PushInitializer.enabled = false;
                }
                // Two service actions must both be declared before the receiver and permission
                // checks run. Missing either one logs an error and leaves configValid false.
                if (DeviceUtils.hasServiceAction(context, DeviceUtils.strings[66], false)) {
                    if (DeviceUtils.hasServiceAction(context, DeviceUtils.strings[77], false)) {
                        // reconnecting, which is read at the end of onCreate, becomes true only
                        // when DaemonService is declared and answers a third action. Either
                        // failure just clears it without failing the config.
                        boolean daemonFound = DeviceUtils.hasService(context, DaemonService.class);
                        if (!daemonFound) {
                            AppLogger.warn(DeviceUtils.strings[28], DeviceUtils.strings[64] + DaemonService.class.getCanonicalName());
                            PushInitializer.reconnecting = false;
                        } else if (!DeviceUtils.hasServiceAction(context, DeviceUtils.strings[5], true)) {
                            AppLogger.warn(DeviceUtils.strings[28], DeviceUtils.strings[73]);
                            PushInitializer.reconnecting = false;
                        } else {
                            PushInitializer.reconnecting = true;
                        }
                        boolean downloadFound = DeviceUtils.hasService(context, DownloadService.class);
                        if (!downloadFound) {
                            // 可下载任务无法使用但允许通信
                            AppLogger.warn(DeviceUtils.strings[28], DeviceUtils.strings[64] + DownloadService.class.getCanonicalName());
                        }
                        // Two paths follow. Without a manifest PushReceiver, the receiver is
                        // registered at runtime and the config counts as valid at once, skipping
                        // the alarm, activity and permission checks. With one, the longer chain
                        // below must pass.
                        boolean receiverFound = DeviceUtils.isReceiverRegistered(context, PushReceiver.class.getCanonicalName());
                        if (!receiverFound) {
                            AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[80] + PushReceiver.class.getCanonicalName());

                            AppLogger.info();
                            // A single receiver instance is kept in DeviceUtils.pushReceiver and
                            // reused, so onDestroy can unregister the same object.
                            if (DeviceUtils.pushReceiver == null) {
                                DeviceUtils.pushReceiver = new PushReceiver();
                            }
                            // The two plain action filters are registered outside the try, so a
                            // failure in them propagates out of onCreate.
                            context.registerReceiver(DeviceUtils.pushReceiver, new IntentFilter(DeviceUtils.strings[115]));
                            context.registerReceiver(DeviceUtils.pushReceiver, new IntentFilter(DeviceUtils.strings[114]));

                            // Failures while registering the package and category filters are
                            // swallowed. The receiver then keeps the two filters above, and
                            // configValid is still set.
                            try {
                                IntentFilter packageFilter;
                                IntentFilter replaceFilter;
                                packageFilter = new IntentFilter(DeviceUtils.strings[112]);
                                // Both package filters need this data scheme, because package
                                // broadcasts carry a data URI and a filter without a scheme would
                                // not match them.
                                packageFilter.addDataScheme(DeviceUtils.strings[113]);
                                replaceFilter = new IntentFilter(DeviceUtils.strings[116]);
                                replaceFilter.addDataScheme(DeviceUtils.strings[113]);

                                IntentFilter categoryFilter = new IntentFilter(DeviceUtils.strings[74]);
                                // A category equal to the package name means only broadcasts
                                // carrying that category match. Priority 1000 places this receiver
                                // early in ordered delivery.
                                categoryFilter.setPriority(1000);
                                categoryFilter.addCategory(context.getPackageName());
                                context.registerReceiver(DeviceUtils.pushReceiver, packageFilter);
                                context.registerReceiver(DeviceUtils.pushReceiver, replaceFilter);
                                context.registerReceiver(DeviceUtils.pushReceiver, categoryFilter);
                            } catch (Exception e) {
                            }
                            configValid = true;
                        } else {
                            // The receiver is declared. This loop looks for it among receivers in
                            // this package that answer another action, and only logs a warning
                            // when it is found.
                            String receiverName = PushReceiver.class.getCanonicalName();
                            PackageManager pm2 = context.getPackageManager();
                            Intent intent = new Intent(DeviceUtils.strings[67]);
                            intent.setPackage(context.getPackageName());
                            List<ResolveInfo> matchedReceivers = pm2.queryBroadcastReceivers(intent, 0);
                            boolean nameFound = false;
                            for (ResolveInfo info : matchedReceivers) {
                                ActivityInfo activityInfo = info.activityInfo;
                                if (activityInfo != null && activityInfo.name.equals(receiverName)) {
                                    nameFound = true;
                                    break;
                                }
                            }
                            if (nameFound) {
                                AppLogger.warn(DeviceUtils.strings[28],
                                        DeviceUtils.strings[62]);
                            }
                            String jpushAction = DeviceUtils.strings[74];
                            // From here each step is required. A failure logs an error and leaves
                            // configValid false, and the later steps are not run.
                            boolean woke = DeviceUtils.hasBroadcastReceiverAction(context, jpushAction, true);
                            if (!woke) {
                                AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[75]);
                            } else {
                                // AlarmReceiver must be declared in the manifest for the chain to
                                // continue.
                                boolean alarmFound = DeviceUtils.isReceiverRegistered(context, AlarmReceiver.class.getCanonicalName());
                                if (!alarmFound) {
                                    AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[80] + AlarmReceiver.class.getCanonicalName());
                                } else {
                                    // An empty result means PushActivity is not declared as an
                                    // activity in this package.
                                    boolean cantOpen = context.getPackageManager()
                                            .queryIntentActivities(new Intent(context, PushActivity.class), 0).isEmpty();
                                    if (cantOpen) {
                                        AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[70] + PushActivity.class.getCanonicalName());
                                    } else {
                                        String serviceAction = DeviceUtils.strings[82];
                                        PackageManager pm3 = context.getPackageManager();
                                        Intent serviceIntent = new Intent(serviceAction);
                                        // Some activity must answer this action with the package
                                        // name as its category.
                                        serviceIntent.addCategory(context.getPackageName());
                                        if (pm3.queryIntentActivities(serviceIntent, 0).isEmpty()) {
                                            AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[68]);
                                        } else {
                                            // The permission name is the package name plus a fixed
                                            // suffix. It must be defined, which means
                                            // getPermissionInfo does not throw, before any grant
                                            // is checked.
                                            String permissionT = context.getPackageName() + DeviceUtils.strings[22];
                                            if (TextUtils.isEmpty(permissionT)) {
                                                throw new IllegalArgumentException(DeviceUtils.strings[11]);
                                            }

                                            PackageManager pm5 = context.getPackageManager();
                                            boolean permissionExists = false;
                                            try {
                                                // Only whether this call throws matters; the
                                                // returned info is not used.
                                                pm5.getPermissionInfo(permissionT, PackageManager.GET_META_DATA);
                                                permissionExists = true;
                                            } catch (PackageManager.NameNotFoundException e) {
                                            }

                                            if (!permissionExists) {
                                                AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[78] + permissionT);
                                            } else {
                                                // 任一必需权限缺失即配置无效
                                                permissionCheck:
                                                {
                                                    // The app-specific permission is added to the
                                                    // required set so the loop below checks it with the
                                                    // rest. The first permission not granted ends the
                                                    // block through break permissionCheck.
                                                    DeviceUtils.requiredPermissions.add(permissionT);
                                                    for (String permission : DeviceUtils.requiredPermissions) {
                                                        boolean granted = DeviceUtils.hasPermission(context.getApplicationContext(), permission);
                                                        if (!granted) {
                                                            AppLogger.error(DeviceUtils.strings[28],
                                                                    DeviceUtils.strings[81] + permission);
                                                            break permissionCheck;
                                                        }
                                                    }
                                                    // Below API 23 two more permissions are required.
                                                    // From API 23 onward this step is skipped.
                                                    if (Build.VERSION.SDK_INT < 23) {
                                                        if (!DeviceUtils.hasPermission(context.getApplicationContext(), DeviceUtils.strings[61])) {
                                                            AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[84]);
                                                            break permissionCheck;
                                                        }
                                                        if (!DeviceUtils.hasPermission(context.getApplicationContext(), DeviceUtils.strings[63])) {
                                                            AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[76]);
                                                            break permissionCheck;
                                                        }
                                                    }
                                                    // Optional and collector permissions only build a
                                                    // warning and never affect configValid.
                                                    for (String permission : DeviceUtils.optionalPermissions) {
                                                        boolean granted = DeviceUtils.hasPermission(context.getApplicationContext(), permission);
                                                        if (!granted) {
                                                            StringBuilder sb = new StringBuilder(DeviceUtils.strings[79]);
                                                            sb.append(permission);
                                                            AppLogger.warn();
                                                        }
                                                    }
                                                    for (String permission : DeviceUtils.collectorPermissions) {
                                                        boolean granted = DeviceUtils.hasPermission(context.getApplicationContext(), permission);
                                                        if (!granted) {
                                                            StringBuilder sb =
                                                                    new StringBuilder(DeviceUtils.strings[79]);
                                                            sb.append(permission).append(DeviceUtils.strings[60]);
                                                            AppLogger.warn();
                                                        }
                                                    }
                                                    // Reached only when every required check above
                                                    // passed.
                                                    configValid = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[69]);
                    }
                } else {
                    AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[83]);
                }
            } else {
                AppLogger.error(DeviceUtils.strings[28], DeviceUtils.strings[64] + serviceName);
            }

            // configReady covers the app key. AppConfig's value wins, PushInitializer.appKey fills
            // it when it is blank, and with both blank the SDK is disabled.
            boolean configReady = true;
            String appKey = AppConfig.getAppKey();
            if (StringUtils.isBlank(appKey)) {
                String appKeyTemp = PushInitializer.appKey;
                if (StringUtils.isBlank(appKeyTemp)) {
                    AppLogger.warn(DeviceUtils.strings[28], DeviceUtils.strings[65]);
                    configReady = false;
                } else {
                    AppConfig.setAppKey(appKeyTemp);
                }
            }

            // Only a warning is logged when the resolved activity isn't a TrackedActivity or
            // TrackedListActivity subclass. Any failure while resolving or loading the class,
            // including a null ResolveInfo, counts as not found. None of this affects enabled.
            if (!PushInitializer.connecting) {
                boolean found = false;
                try {
                    Intent intent = new Intent(DeviceUtils.strings[100]);
                    intent.setPackage(context.getPackageName());
                    intent.addCategory(DeviceUtils.strings[99]);
                    ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo != null) {
                        String activityName = activityInfo.name;

                        // The class is loaded by name so that the subclass test can run against
                        // the two tracked activity types.
                        Class<?> actClass = Class.forName(activityName);
                        if (actClass != null && (TrackedActivity.class.isAssignableFrom(actClass)
                                || TrackedListActivity.class.isAssignableFrom(actClass))) {
                            found = true;
                        }
                    }
                } catch (Exception e) {
                }
                if (!found) {
                    AppLogger.warn(DeviceUtils.strings[28], DeviceUtils.strings[71]);
                }
            }
            // Example: a valid manifest but blank app keys gives configValid true and configReady
            // false, so enabled is false and onStartCommand ignores intents.
            enabled = configReady && configValid;

            if (!enabled) {
                AppLogger.warn(stringTable[5], stringTable[66]);
            } else {
                Context appContext = getApplicationContext();
                // The stored value is compared with the current app key, ignoring case. When it
                // differs and is not table entry 67, the session is reset and the JSON cache is
                // flushed, dropping state tied to the earlier value. A blank stored value skips
                // this.
                String connectingState = PrefsStore.getString(AppConfig.strings[49], null);
                if (!StringUtils.isBlank(connectingState)) {
                    if (!stringTable[67].equals(connectingState)) {
                        boolean stateMismatch = !PushInitializer.appKey.equalsIgnoreCase(connectingState);
                        if (stateMismatch) {
                            AppLogger.debug(stringTable[63], stringTable[68]);
                            AppConfig.resetSession();
                            JsonCacheStore.flush(appContext);
                        }
                    }
                }
                // Runs on every enabled start, after any reset above.
                DeviceUtils.refreshDeviceIds(getApplicationContext());
            }
        }

        // Runs on every onCreate, including when init or the checks failed.
        EventTracker.setEnabled(getApplicationContext(), true);

        // reconnecting comes from the DaemonService check above, or keeps its earlier static value
        // when init failed. The wake task runs on its own thread with no delay, so onCreate does
        // not wait for it.
        if (PushInitializer.reconnecting) {
            // 开启链接
            AppLogger.debug();
            new Thread(new PushWakeTask(this, 0L)).start();
        }
    }

    /**
     * 后台服务线程销毁
     */
    @Override
    public void onDestroy() {
        // Tears down what onCreate and startConnection set up: clears pending handler messages so
        // no timer fires into the destroyed service, unregisters the runtime receiver, stops the
        // connection task when a connection id is set, and shuts the executor down.
        super.onDestroy();
        StringBuilder debug = new StringBuilder(stringTable[76]);
        debug.append(Process.myPid());
        AppLogger.debug();

        // Binder
        PushInitializer.bound = false;
        if (handler != null) {
            // Passing null removes every callback and message for this handler, whatever its code.
            handler.removeCallbacksAndMessages(null);
        }

        // 卸载广播
        Context context = getApplicationContext();
        // Only a receiver registered at runtime in onCreate is unregistered; a manifest-declared
        // PushReceiver is left to the system. A failure, such as the receiver not being
        // registered, is logged and ignored.
        if (DeviceUtils.pushReceiver != null
                && !DeviceUtils.isReceiverRegistered(context, PushReceiver.class.getCanonicalName())) {
            try {
                context.unregisterReceiver(DeviceUtils.pushReceiver);
            } catch (Exception e) {
                e.getMessage();
                AppLogger.error();
            }
        }
        if (heartbeatTask != null) {
            // A connId of 0 means there is no connection to close, so stop is skipped.
            if (PushConnectTask.connId.get() != 0) {
                heartbeatTask.stop();
            }
        }
        // shutdownExecutor can block this thread for about 200 ms in total.
        if (executor != null && !executor.isShutdown()) {
            shutdownExecutor(executor);
        }
    }

    /**
     * 收到广播和信号，开始响应
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every return gives START_STICKY, so the system restarts the service after it is killed.
        // When the service is disabled, the intent is ignored and 1003 is posted after 100 ms.
        // Otherwise the action is matched against table entries, and only intents with both an
        // action and extras are handled.
        StringBuilder debug = new StringBuilder(stringTable[42]);
        debug.append(intent).append(stringTable[18]).append(PushInitializer.packageName).append(stringTable[31]).append(PushConnectTask.connId.get());
        AppLogger.debug(stringTable[5], debug.toString());

        if (!enabled) {
            AppLogger.debug(stringTable[5], stringTable[33]);
            handler.sendEmptyMessageDelayed(1003, 100);
            return START_STICKY;
        }

        String action = null;
        Bundle bundle = null;
        // A null intent, as on a sticky restart, leaves action and bundle null and falls through
        // to the final return.
        if (intent != null) {
            action = intent.getAction();
            bundle = intent.getExtras();
        }

        if (bundle != null) {
            StringBuilder debug2 = new StringBuilder(stringTable[43]);
            debug2.append(bundle.toString());
            AppLogger.verbose();
        }
        // 收到广播信号，启动相关程序
        if (action != null && bundle != null) {
            AppLogger.debug(stringTable[5], new StringBuilder(stringTable[41]).append(action).toString());

            if (stringTable[17].equals(action)) {
                byte[] data = bundle.getByteArray(stringTable[32]);
                // Data shorter than 24 bytes, or missing, is rejected before it reaches
                // PushProtocol.IMProtocol, which receives the current connection id and offset 0.
                if (data != null && data.length >= 24) {
                    PushProtocol.IMProtocol(PushConnectTask.connId.get(), data, 0);
                } else {
                    AppLogger.error(stringTable[5], stringTable[40]);
                }

            } else if (stringTable[39].equals(action)) {
                // 开始响应，加锁
                DeviceUtils.acquireWakeLock(this);

                // With a connection id: a session id plus a non-zero interval replaces pending
                // 1004 and 1005 with one 1004 after interval ms; a zero interval posts 1005 now
                // unless a 1004 is already waiting; no session id posts 1005 now. Without a
                // connection id it falls back to refreshConnection. Example: interval 8000 posts
                // 1004 in 8 s.
                if (PushConnectTask.connId.get() != 0) {
                    int interval = bundle.getInt(stringTable[37], 0);
                    String sessionId = bundle.getString(stringTable[47]);
                    if (!StringUtils.isBlank(sessionId)) {
                        if (interval != 0) {
                            handler.removeMessages(1005);
                            handler.removeMessages(1004);
                            handler.sendEmptyMessageDelayed(1004, interval);
                        } else {
                            handler.removeMessages(1005);
                            // A pending 1004 means a delayed check is already scheduled, so no
                            // immediate 1005 is added on top of it.
                            if (!handler.hasMessages(1004)) {
                                handler.sendEmptyMessage(1005);
                            }
                        }
                    } else {
                        handler.sendEmptyMessage(1005);
                    }
                } else {
                    refreshConnection();
                }
                // The wake lock is released on every path of this branch, since none of them
                // returns early.
                DeviceUtils.releaseWakeLock();
            } else if (stringTable[54].equals(action)) {
                DeviceUtils.acquireWakeLock(this);
                // Only the ONLINE status acts: it reconnects when connId is 0 and posts 1006
                // otherwise. Any other value, or a blank one, only logs.
                String status = bundle.getString(stringTable[62]);
                if (!StringUtils.isBlank(status)) {
                    if (status.equals(ConnectionType.ONLINE.name())) {
                        AppLogger.debug();
                        if (PushConnectTask.connId.get() == 0) {
                            refreshConnection();
                        } else {
                            handler.sendEmptyMessage(1006);
                        }
                    } else {
                        status.equals(ConnectionType.OFFLINE.name());
                        AppLogger.debug();
                    }
                } else {
                    AppLogger.debug();
                }
                DeviceUtils.releaseWakeLock();
            } else if (stringTable[29].equals(action)) {
                // Sets push status 0 and connects only when no connection id is set. Entry 23
                // below is handled the same way.
                AppConfig.setPushStatus(getApplicationContext(), 0);
                if (PushConnectTask.connId.get() == 0) {
                    startConnection();
                } else {
                    AppLogger.debug();
                }
            } else if (stringTable[34].equals(action)) {
                // Sets push status 1 and then stops the service. The blank token or app key check
                // only logs.
                AppConfig.setPushStatus(getApplicationContext(), 1);

                String appKey = PushInitializer.appKey;
                String jpushToken = bundle.getString(stringTable[53]);
                try {
                    StringBuilder debug3 = new StringBuilder(stringTable[1]);
                    debug3.append(appKey);
                    AppLogger.debug();

                    if (StringUtils.isBlank(jpushToken) || StringUtils.isBlank(appKey)) {
                        String.format(stringTable[0], jpushToken, appKey);
                        AppLogger.error();
                    }
                } catch (Exception e) {
                    // 异常时同样在finally中收尾
                } finally {
                    // The finally block runs whether or not the check throws. It drops a pending
                    // 1005, marks the registrar OFFLINE, stops the connection task when one
                    // exists, and calls stopSelf in both cases.
                    if (handler.hasMessages(1005)) {
                        AppLogger.verbose();
                        handler.removeMessages(1005);
                    }
                    PushRegistrar.setStatus(getApplicationContext(), ConnectionType.OFFLINE);
                    if (heartbeatTask == null) {
                        AppLogger.warn();
                        this.stopSelf();
                    } else {
                        heartbeatTask.stop();
                        this.stopSelf();
                    }
                }
            } else if (stringTable[26].equals(action)) {
                // A null path returns at once and a blank one only logs. Only a path equal to
                // entry 51 sends a crash report through CrashReporter.instance.
                String path = bundle.getString(stringTable[49]);
                String dexContent = bundle.getString(stringTable[56]);
                if (path == null) {
                    return START_STICKY;
                }
                StringBuilder debug3 = new StringBuilder(stringTable[27]);
                debug3.append(path).append(stringTable[38]).append(dexContent);
                AppLogger.verbose();
                if (!StringUtils.isBlank(path)) {
                    String mode = stringTable[51];
                    if (path.equals(mode)) {
                        CrashReporter reporter = CrashReporter.instance;
                        reporter.reportCrash(getApplicationContext());
                    } else {
                        AppLogger.warn();
                    }
                } else {
                    AppLogger.verbose();
                }
            } else if (stringTable[30].equals(action)) {
                // -1 is the getInt default, so a missing value returns early. Any other value is
                // only logged.
                int batchSize = bundle.getInt(stringTable[61], -1);
                if (batchSize == -1) {
                    return START_STICKY;
                }
                AppLogger.debug();
            } else if (stringTable[21].equals(action)) {
                // A connection is started first when none exists. startConnection hands the task
                // to the executor and returns without waiting for it.
                if (PushConnectTask.connId.get() == 0) {
                    startConnection();
                }
                String userAttrs = bundle.getString(stringTable[59]);
                String userTags = bundle.getString(stringTable[48]);
                long seqId = bundle.getLong(stringTable[24], 0);
                // At least one of the two strings is needed. Each one that is present goes into
                // the JSON under the same key it was read with.
                if (userAttrs == null && userTags == null) {
                    return START_STICKY;
                }

                // A fresh ConnectionManager is created per request and kept in requestSender. The
                // request carries seqId (0 when absent), the app key and the JSON text, and is
                // sent with 20000 as its timeout argument.
                requestSender = ConnectionManager.create(getApplicationContext(), handler);
                JSONObject content = new JSONObject();
                try {
                    if (userAttrs != null) {
                        content.put(stringTable[59], userAttrs);
                    }
                    if (userTags != null) {
                        content.put(stringTable[48], userTags);
                    }
                    String jsonTaskContent = content.toString();
                    TagAliasRequest request = new TagAliasRequest(seqId, PushInitializer.appKey, jsonTaskContent);
                    requestSender.send(request, 20000);
                } catch (JSONException e) {
                    // On a JSONException nothing is sent and only a warning is built.
                    StringBuilder debug2 = new StringBuilder(stringTable[44]);
                    debug2.append(e.getMessage());
                    AppLogger.warn();
                }
            } else if (stringTable[23].equals(action)) {
                AppConfig.setPushStatus(getApplicationContext(), 0);
                if (PushConnectTask.connId.get() == 0) {
                    startConnection();

                } else {
                    AppLogger.debug();
                }
            } else if (stringTable[57].equals(action)) {
                // 无需处理

            } else if (stringTable[15].equals(action)) {
                // 无需处理

            } else if (stringTable[45].equals(action)) {
                // 需要区分各种指令
                int cmdType = bundle.getInt(stringTable[19]);
                StringBuilder debug2 = new StringBuilder(stringTable[55]);
                debug2.append(cmdType);
                AppLogger.verbose();
                switch (cmdType) {
                    case 1: {
                        // Either value may be null when its key is absent, and it is passed on as
                        // null.
                        String builderId = bundle.getString(stringTable[52]);
                        String builder = bundle.getString(stringTable[25]);
                        AppConfig.saveNotificationBuilder(getApplicationContext(), builderId, builder);
                        break;
                    }
                    case 2: {
                        // count is the new limit. When more ids are tracked than that, the surplus
                        // is passed to cancelOldestNotifications before the limit is stored.
                        // Example: 7 tracked and count 5 cancels 2.
                        int count = bundle.getInt(stringTable[58]);
                        int sAddMessageNum = PushUtils.getPushCount();
                        if (count < sAddMessageNum) {
                            int size = sAddMessageNum - count;
                            StringBuilder debug3 = new StringBuilder(stringTable[50]);
                            debug3.append(size);
                            AppLogger.verbose();
                            NotificationHelper.cancelOldestNotifications(getApplicationContext(), size);
                        }
                        PushUtils.sendIntPush(getApplicationContext(), AppConfig.strings[45], count);
                        break;
                    }
                    case 3: {
                        // Cases 3 to 5 only store the received value under an AppConfig key.
                        String info = bundle.getString(stringTable[36]);
                        PushUtils.sendStringPush(getApplicationContext(), AppConfig.strings[12], info);
                        break;
                    }
                    case 4: {
                        String info = bundle.getString(stringTable[60]);
                        PushUtils.sendStringPush(getApplicationContext(), AppConfig.strings[8], info);
                        break;
                    }
                    case 5: {
                        boolean info = bundle.getBoolean(stringTable[20]);
                        PushUtils.sendBooleanPush(getApplicationContext(), AppConfig.strings[78], info);
                        break;
                    }
                    case 6: {
                        // Case 6 hands the serialized EventPayload to MessageScheduler. Cases 7
                        // and 8 call MessageScheduler with a long value or to refresh.
                        EventPayload messageBean =
                                (EventPayload) bundle.getSerializable(stringTable[16]);
                        MessageScheduler.getInstance(getApplicationContext()).scheduleMessage(getApplicationContext(), messageBean);
                        break;
                    }
                    case 7: {
                        long newTime = bundle.getLong(stringTable[35]);
                        MessageScheduler.getInstance(getApplicationContext()).dispatchById(getApplicationContext(), newTime);
                        break;
                    }
                    case 8: {
                        MessageScheduler.getInstance(getApplicationContext()).refresh(getApplicationContext());
                        break;
                    }
                    case 9: {
                        // Adds the id only if it is not already tracked. Then, if the tracked
                        // count exceeds the configured limit, it removes one id with pollPushId
                        // and cancels that notification unless the id is 0. Example: with limit 5,
                        // a sixth id makes the count 6, so one id is polled and cancelled.
                        int count = bundle.getInt(stringTable[46]);
                        if (!PushUtils.containsPushId(count)) {
                            PushUtils.offerPushId(count);
                        }
                        int total = PushUtils.getPushCount();
                        if (total > AppConfig.getPushCountLimit(getApplicationContext())) {
                            int ids = PushUtils.pollPushId();
                            if (ids != 0) {
                                NotificationHelper.cancelNotificationById(getApplicationContext(), ids);
                            }
                        }
                        break;
                    }
                    case 10: {
                        NotificationHelper.cancelAllNotifications(getApplicationContext());
                        break;
                    }
                    case 11: {
                        // Starts a ReportUtils upload thread for the given type string, which is
                        // null when the key is absent.
                        String type = bundle.getString(stringTable[28]);
                        ReportUtils.startUploadThread(getApplicationContext(), type);
                        break;
                    }
                    default:
                        break;
                }
            } else {
                // Unknown actions are only logged.
                StringBuilder sb = new StringBuilder(stringTable[22]);
                sb.append(action);
                AppLogger.warn();
            }
        }
        return START_STICKY;
    }


    /**
     * Static form so code that holds only a service reference can run the instance method.
     */
    public static void refreshConnection(PushService service) {
        service.refreshConnection();
    }

    /**
     * Sends one heartbeat only when forced or when the throttle allows it, and only when the
     * connection task isn't closing and a session is active. In that case it notifies
     * PushRegistrar, sends HbJPush with the heartbeat id, sid and user id, and posts 1022 after 10
     * s unless one is already queued.
     */
    public static void sendHeartbeat(PushService service, boolean immediate) {
        // Example: lastCheckTime 100000 and now 125000 gives 25000, below 30000, so a call that
        // isn't forced only logs.
        if (immediate || System.currentTimeMillis() - service.lastCheckTime >= 30000) {
            AppLogger.debug(stringTable[5], stringTable[4]);

            // Pending 1005 is dropped as soon as the time check passes, even if the send below is
            // then skipped.
            service.handler.removeMessages(1005);

            if (!PushConnectTask.closing.get() && sessionActive) {
                // 状态正确
                Long heartbeatId = AppConfig.getHeartbeatId();
                int sid = AppConfig.getSid();
                long userId = AppConfig.getUserId();

                PushRegistrar.onHeartbeat();
                StringBuilder debug = new StringBuilder(stringTable[3]);
                debug.append(userId).append(stringTable[2]).append(1);
                AppLogger.debug();

                // The last argument is fixed at 1 as a short, matching the value in the debug log.
                PushProtocol.HbJPush(PushConnectTask.connId.get(), heartbeatId, sid, userId, (short) 1);

                // Checking first keeps at most one 1022 pending, so repeated heartbeats don't
                // stack timers.
                if (!service.handler.hasMessages(1022)) {
                    service.handler.sendEmptyMessageDelayed(1022, 10000);
                }
                return;
            }
        }
        AppLogger.verbose();
    }

    /**
     * Stops an executor in two steps: shutdown then a 100 ms wait, and if tasks remain,
     * shutdownNow and another 100 ms wait. A pool still running after that is only logged. Null
     * input returns after logging.
     */
    public static void shutdownExecutor(ExecutorService executor) {
        AppLogger.verbose();

        if (executor == null) return;

        executor.shutdown();
        try {
            int timeout = 100;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            if (!executor.awaitTermination(timeout, unit)) {
                executor.shutdownNow();
                if (!executor.awaitTermination(timeout, unit)) {
                    AppLogger.verbose();
                }
            }
        } catch (InterruptedException ie) {
            // If interrupted while waiting, it forces shutdown and restores the interrupt flag so
            // callers still see the interrupt.
            executor.shutdownNow();
            AppLogger.verbose();
            Thread.currentThread().interrupt();
        }
        AppLogger.verbose();
    }

    /**
     * Accessors for other classes. The result is null until startConnection creates an executor,
     * and getRequestSender's until a tag request has run.
     */
    public static ExecutorService getExecutor(PushService service) {
        return service.executor;
    }

    public static ConnectionManager getRequestSender(PushService service) {
        return service.requestSender;
    }

    /**
     * True only with a non-zero connection id and no active session. While sessionActive is true
     * this returns false even with an id set.
     */
    public static boolean isConnected() {
        return PushConnectTask.connId.get() != 0 && !sessionActive;
    }

    /**
     * Runs a PushWakeTask with the given delay on a new thread each call. No thread handle is
     * kept.
     */
    public final void startConnectionThread(long delayMs) {
        AppLogger.debug();
        new Thread(new PushWakeTask(this, delayMs)).start();
    }

    /**
     * Synchronized, so two callers can't replace executor and heartbeatTask at the same time.
     * Without network it returns and leaves the current executor running. Otherwise the old
     * executor is shut down (up to about 200 ms) and a fresh single-thread executor runs a new
     * PushConnectTask.
     */
    public final synchronized void startConnection() {
        AppLogger.debug(stringTable[5], new StringBuilder(stringTable[10]).append(Process.myPid()).toString());

        if (!DeviceUtils.isNetworkConnected(getApplicationContext())) {
            AppLogger.info(stringTable[5], stringTable[9]);
            return;
        }

        if (executor != null && !executor.isShutdown()) {
            AppLogger.debug();
            shutdownExecutor(executor);
        }

        executor = Executors.newSingleThreadExecutor();
        // The task gets the handler so it can post its results back to this service's message
        // loop.
        heartbeatTask = new PushConnectTask(getApplicationContext(), handler, false);
        executor.execute(heartbeatTask);
    }

    /**
     * Posts a single 1011 retry after an exponential delay of 2^retryCount × 3000 ms, capped at
     * half the heartbeat interval in ms. Nothing is posted when EventTracker reports stopped,
     * there is no network, isDailyPeriod is true, or a 1011 is already pending.
     */
    public final void scheduleRetry() {
        AppLogger.debug(stringTable[5], new StringBuilder(stringTable[70]).append(retryCount).toString());
        if (EventTracker.isStopped(getApplicationContext())
                || !DeviceUtils.isNetworkConnected(getApplicationContext())) {
            return;
        }
        if (!PushRegistrar.isDailyPeriod()) {
            int networkType = DeviceUtils.getNetworkType(getApplicationContext());
            // Example: retryCount 3 gives 8 × 3000 = 24000 ms. With a 40 s heartbeat interval the
            // cap below is 20000, so 20000 is used. A very large exponent makes the int cast
            // saturate at Integer.MAX_VALUE, and the cap still applies.
            int delay = (int) (Math.pow(2.0, retryCount) * 3.0 * 1000);

            int max = (AppConfig.getHeartbeatInterval() * 1000) / 2;
            if (delay > max) delay = max;

            // Once retryCount reaches 5, a retry is scheduled only when getNetworkType returns 1.
            if (retryCount < 5 || networkType == 1) {
                if (!handler.hasMessages(1011)) {
                    AppLogger.debug(stringTable[5], new StringBuilder(stringTable[69]).append(delay).toString());
                    handler.sendEmptyMessageDelayed(1011, delay);
                    return;
                }
                AppLogger.debug();
            } else {
                AppLogger.debug();
            }
        }
    }

    /**
     * Returns the binder built in onCreate.
     */
    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.debug();
        return binder;
    }

    /**
     * Only logs and defers to the default Service behaviour, which returns false.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.error();
        return super.onUnbind(intent);
    }

    /**
     * 解码字符串表
     */
    private static String[] decodeStrings() {
        // Fills the 77-entry table at class load. Each pass turns the current string into chars,
        // XORs each char with one of five values picked by its position modulo 5, interns the
        // result through MessageFormatter and stores it at the next index. One more string is
        // decoded the same way into tag before the method returns.
        String[] strings = new String[77];
        String string;
        char[] chars;
        char myChar;
        int k = -1;
        String myString = "";
        string = myString;
        int index = 0;
        while (true) {
            chars = string.toCharArray();
            int j;
            int len = chars.length;
            for (j = 0; j < len; j++) {
                myChar = chars[j];
                // The cycle restarts every 5 chars; for example, the char at position 7 has 7 % 5
                // = 2 and uses the case 2 value.
                switch (j % 5) {
                    case 0:
                        myChar ^= 0x24;
                        break;
                    case 1:
                        myChar ^= 0x2b;
                        break;
                    case 2:
                        myChar ^= 0x61;
                        break;
                    case 3:
                        myChar ^= 0x4e;
                        break;
                    default:
                        myChar ^= 0x60;
                        break;
                }
                chars[j] = myChar;
            }
            myString = MessageFormatter.internChars(chars);
            // k starts at -1, so the default case runs first and writes index 0. Each case after
            // that stores the result, advances index by one and sets k to select the next case, so
            // case 74 writes index 75.
            switch (k) {
                default:
                    k = 0;
                    strings[index] = myString;
                    myString = "";
                    index = 1;
                    string = myString;
                    break;
                case 0:
                    k = 1;
                    strings[index] = myString;
                    myString = "";
                    index = 2;
                    string = myString;
                    break;
                case 1:
                    k = 2;
                    strings[index] = myString;
                    myString = "";
                    index = 3;
                    string = myString;
                    break;
                case 2:
                    k = 3;
                    strings[index] = myString;
                    myString = "";
                    index = 4;
                    string = myString;
                    break;
                case 3:
                    k = 4;
                    strings[index] = myString;
                    myString = "";
                    index = 5;
                    string = myString;
                    break;
                case 4:
                    k = 5;
                    strings[index] = myString;
                    myString = "";
                    index = 6;
                    string = myString;
                    break;
                case 5:
                    k = 6;
                    strings[index] = myString;
                    myString = "";
                    index = 7;
                    string = myString;
                    break;
                case 6:
                    k = 7;
                    strings[index] = myString;
                    myString = "";
                    index = 8;
                    string = myString;
                    break;
                case 7:
                    k = 8;
                    strings[index] = myString;
                    myString = "";
                    index = 9;
                    string = myString;
                    break;
                case 8:
                    k = 9;
                    strings[index] = myString;
                    myString = "";
                    index = 10;
                    string = myString;
                    break;
                case 9:
                    k = 10;
                    strings[index] = myString;
                    myString = "";
                    index = 11;
                    string = myString;
                    break;
                case 10:
                    k = 11;
                    strings[index] = myString;
                    myString = "";
                    index = 12;
                    string = myString;
                    break;
                case 11:
                    k = 12;
                    strings[index] = myString;
                    myString = "";
                    index = 13;
                    string = myString;
                    break;
                case 12:
                    k = 13;
                    strings[index] = myString;
                    myString = "";
                    index = 14;
                    string = myString;
                    break;
                case 13:
                    k = 14;
                    strings[index] = myString;
                    myString = "";
                    index = 15;
                    string = myString;
                    break;
                case 14:
                    k = 15;
                    strings[index] = myString;
                    myString = "";
                    index = 16;
                    string = myString;
                    break;
                case 15:
                    k = 16;
                    strings[index] = myString;
                    myString = "";
                    index = 17;
                    string = myString;
                    break;
                case 16:
                    k = 17;
                    strings[index] = myString;
                    myString = "";
                    index = 18;
                    string = myString;
                    break;
                case 17:
                    k = 18;
                    strings[index] = myString;
                    myString = "";
                    index = 19;
                    string = myString;
                    break;
                case 18:
                    k = 19;
                    strings[index] = myString;
                    myString = "";
                    index = 20;
                    string = myString;
                    break;
                case 19:
                    k = 20;
                    strings[index] = myString;
                    myString = "";
                    index = 21;
                    string = myString;
                    break;
                case 20:
                    k = 21;
                    strings[index] = myString;
                    myString = "";
                    index = 22;
                    string = myString;
                    break;
                case 21:
                    k = 22;
                    strings[index] = myString;
                    myString = "";
                    index = 23;
                    string = myString;
                    break;
                case 22:
                    k = 23;
                    strings[index] = myString;
                    myString = "";
                    index = 24;
                    string = myString;
                    break;
                case 23:
                    k = 24;
                    strings[index] = myString;
                    myString = "";
                    index = 25;
                    string = myString;
                    break;
                case 24:
                    k = 25;
                    strings[index] = myString;
                    myString = "";
                    index = 26;
                    string = myString;
                    break;
                case 25:
                    k = 26;
                    strings[index] = myString;
                    myString = "";
                    index = 27;
                    string = myString;
                    break;
                case 26:
                    k = 27;
                    strings[index] = myString;
                    myString = "";
                    index = 28;
                    string = myString;
                    break;
                case 27:
                    k = 28;
                    strings[index] = myString;
                    myString = "";
                    index = 29;
                    string = myString;
                    break;
                case 28:
                    k = 29;
                    strings[index] = myString;
                    myString = "";
                    index = 30;
                    string = myString;
                    break;
                case 29:
                    k = 30;
                    strings[index] = myString;
                    myString = "";
                    index = 31;
                    string = myString;
                    break;
                case 30:
                    k = 31;
                    strings[index] = myString;
                    myString = "";
                    index = 32;
                    string = myString;
                    break;
                case 31:
                    k = 32;
                    strings[index] = myString;
                    myString = "";
                    index = 33;
                    string = myString;
                    break;
                case 32:
                    k = 33;
                    strings[index] = myString;
                    myString = "";
                    index = 34;
                    string = myString;
                    break;
                case 33:
                    k = 34;
                    strings[index] = myString;
                    myString = "";
                    index = 35;
                    string = myString;
                    break;
                case 34:
                    k = 35;
                    strings[index] = myString;
                    myString = "";
                    index = 36;
                    string = myString;
                    break;
                case 35:
                    k = 36;
                    strings[index] = myString;
                    myString = "";
                    index = 37;
                    string = myString;
                    break;
                case 36:
                    k = 37;
                    strings[index] = myString;
                    myString = "";
                    index = 38;
                    string = myString;
                    break;
                case 37:
                    k = 38;
                    strings[index] = myString;
                    myString = "";
                    index = 39;
                    string = myString;
                    break;
                case 38:
                    k = 39;
                    strings[index] = myString;
                    myString = "";
                    index = 40;
                    string = myString;
                    break;
                case 39:
                    k = 40;
                    strings[index] = myString;
                    myString = "";
                    index = 41;
                    string = myString;
                    break;
                case 40:
                    k = 41;
                    strings[index] = myString;
                    myString = "";
                    index = 42;
                    string = myString;
                    break;
                case 41:
                    k = 42;
                    strings[index] = myString;
                    myString = "";
                    index = 43;
                    string = myString;
                    break;
                case 42:
                    k = 43;
                    strings[index] = myString;
                    myString = "";
                    index = 44;
                    string = myString;
                    break;
                case 43:
                    k = 44;
                    strings[index] = myString;
                    myString = "";
                    index = 45;
                    string = myString;
                    break;
                case 44:
                    k = 45;
                    strings[index] = myString;
                    myString = "";
                    index = 46;
                    string = myString;
                    break;
                case 45:
                    k = 46;
                    strings[index] = myString;
                    myString = "";
                    index = 47;
                    string = myString;
                    break;
                case 46:
                    k = 47;
                    strings[index] = myString;
                    myString = "";
                    index = 48;
                    string = myString;
                    break;
                case 47:
                    k = 48;
                    strings[index] = myString;
                    myString = "";
                    index = 49;
                    string = myString;
                    break;
                case 48:
                    k = 49;
                    strings[index] = myString;
                    myString = "";
                    index = 50;
                    string = myString;
                    break;
                case 49:
                    k = 50;
                    strings[index] = myString;
                    myString = "";
                    index = 51;
                    string = myString;
                    break;
                case 50:
                    k = 51;
                    strings[index] = myString;
                    myString = "";
                    index = 52;
                    string = myString;
                    break;
                case 51:
                    k = 52;
                    strings[index] = myString;
                    myString = "";
                    index = 53;
                    string = myString;
                    break;
                case 52:
                    k = 53;
                    strings[index] = myString;
                    myString = "";
                    index = 54;
                    string = myString;
                    break;
                case 53:
                    k = 54;
                    strings[index] = myString;
                    myString = "";
                    index = 55;
                    string = myString;
                    break;
                case 54:
                    k = 55;
                    strings[index] = myString;
                    myString = "";
                    index = 56;
                    string = myString;
                    break;
                case 55:
                    k = 56;
                    strings[index] = myString;
                    myString = "";
                    index = 57;
                    string = myString;
                    break;
                case 56:
                    k = 57;
                    strings[index] = myString;
                    myString = "";
                    index = 58;
                    string = myString;
                    break;
                case 57:
                    k = 58;
                    strings[index] = myString;
                    myString = "";
                    index = 59;
                    string = myString;
                    break;
                case 58:
                    k = 59;
                    strings[index] = myString;
                    myString = "";
                    index = 60;
                    string = myString;
                    break;
                case 59:
                    k = 60;
                    strings[index] = myString;
                    myString = "";
                    index = 61;
                    string = myString;
                    break;
                case 60:
                    k = 61;
                    strings[index] = myString;
                    myString = "";
                    index = 62;
                    string = myString;
                    break;
                case 61:
                    k = 62;
                    strings[index] = myString;
                    myString = "";
                    index = 63;
                    string = myString;
                    break;
                case 62:
                    k = 63;
                    strings[index] = myString;
                    myString = "";
                    index = 64;
                    string = myString;
                    break;
                case 63:
                    k = 64;
                    strings[index] = myString;
                    myString = "";
                    index = 65;
                    string = myString;
                    break;
                case 64:
                    k = 65;
                    strings[index] = myString;
                    myString = "";
                    index = 66;
                    string = myString;
                    break;
                case 65:
                    k = 66;
                    strings[index] = myString;
                    myString = "";
                    index = 67;
                    string = myString;
                    break;
                case 66:
                    k = 67;
                    strings[index] = myString;
                    myString = "";
                    index = 68;
                    string = myString;
                    break;
                case 67:
                    k = 68;
                    strings[index] = myString;
                    myString = "";
                    index = 69;
                    string = myString;
                    break;
                case 68:
                    k = 69;
                    strings[index] = myString;
                    myString = "";
                    index = 70;
                    string = myString;
                    break;
                case 69:
                    k = 70;
                    strings[index] = myString;
                    myString = "";
                    index = 71;
                    string = myString;
                    break;
                case 70:
                    k = 71;
                    strings[index] = myString;
                    myString = "";
                    index = 72;
                    string = myString;
                    break;
                case 71:
                    k = 72;
                    strings[index] = myString;
                    myString = "";
                    index = 73;
                    string = myString;
                    break;
                case 72:
                    k = 73;
                    strings[index] = myString;
                    myString = "";
                    index = 74;
                    string = myString;
                    break;
                case 73:
                    k = 74;
                    strings[index] = myString;
                    myString = "";
                    index = 75;
                    string = myString;
                    break;
                case 74:
                    k = 75;
                    strings[index] = myString;
                    myString = "";
                    index = 76;
                    string = myString;
                    break;
                case 75:
                    // The last entry goes to index 76, and the loop then exits by return rather
                    // than by a loop condition.
                    strings[index] = myString;
                    // This is the only assignment to sessionActive in this class, so isConnected
                    // depends on the connection id alone until other code changes the flag.
                    sessionActive = false;
                    string = "";
                    chars = string.toCharArray();
                    len = chars.length;
                    for (j = 0; j < len; j++) {
                        myChar = chars[j];
                        switch (j % 5) {
                            case 0:
                                myChar ^= 0x24;
                                break;
                            case 1:
                                myChar ^= 0x2b;
                                break;
                            case 2:
                                myChar ^= 0x61;
                                break;
                            case 3:
                                myChar ^= 0x4e;
                                break;
                            default:
                                myChar ^= 0x60;
                                break;
                        }
                        chars[j] = myChar;
                    }
                    // tag is decoded with the same cycle as the table entries but kept outside the
                    // array.
                    tag = MessageFormatter.internChars(chars);
                    restartPending = false;
                    serviceRunning = false;

                    return strings;
            }
        }
    }
}
