// Stand-in for Baidu push SDK's PushLightapp (com.baidu.android.pushservice.PushLightapp): binds the
// running Baidu push service to learn its version.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import app.push.ipc.IPushService;
import app.push.login.LightappServiceConnection;
import app.push.login.util.NotificationIds;

public class PushLightapp {
    // the last bind request went through
    public static boolean bindRequested;
    // bind time-out, ms
    public static long bindTimeout = 3500;
    // version of the running push service
    public static int serviceVersion;
    // bound now
    public boolean connected;
    public IPushService service;
    // bind attempts since the last connection
    public int bindAttempts;
    private final Context context;
    private final LightappServiceConnection connection = new LightappServiceConnection(this);

    public PushLightapp(Context context) {
        this.context = context;
    }

    public static void bind(PushLightapp lightapp) {
        lightapp.bind();
    }

    /** Binds the push service of the host package. */
    public void bind() {
        String host = NotificationIds.getHostPackageName(context);
        if (host == null) {
            return;
        }
        connected = false;
        bindAttempts++;
        Intent intent = new Intent(NotificationIds.ACTION_PUSH_SERVICE).setClassName(host, PushService.class.getName());
        bindRequested = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
