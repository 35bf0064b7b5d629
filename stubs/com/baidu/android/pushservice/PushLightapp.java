// Stand-in for Baidu push SDK's PushLightapp (com.baidu.android.pushservice.PushLightapp): binds the
// running Baidu push service to learn its version.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import app.push.ipc.IPushService;
import app.push.login.LightappServiceConnection;
import app.push.login.util.NotificationIds;

public class PushLightapp {
    // ever bound
    public static boolean O000000o;
    // bind time-out, ms
    public static long O00000Oo = 3500;
    // version of the running push service
    public static int O00000o0;
    // bound now
    public boolean O00000oO_4;
    public IPushService O0000O0o;
    // bind attempts since the last connection
    public int O00000oo;
    private final Context context;
    private final LightappServiceConnection connection = new LightappServiceConnection(this);

    public PushLightapp(Context context) {
        this.context = context;
    }

    public static void O000000o(PushLightapp lightapp) {
        lightapp.O000000o();
    }

    /** Binds the push service of the host package. */
    public void O000000o() {
        String host = NotificationIds.getHostPackageName(context);
        if (host == null) {
            return;
        }
        O00000oO_4 = false;
        O00000oo++;
        Intent intent = new Intent(NotificationIds.ACTION_PUSH_SERVICE).setClassName(host, PushService.class.getName());
        O000000o = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
