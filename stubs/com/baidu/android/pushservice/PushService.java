// Stand-in for Baidu push SDK's PushService (com.baidu.android.pushservice.PushService): hands the
// intents it is started with to the push core and tells its version through its binder.
package com.baidu.android.pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.push.ipc.IPushService;
import app.push.login.IntentHandler;

public class PushService extends Service {
    public static final int VERSION = 54;
    private int starts;

    /** How many intents the service was started with. */
    public static int getStartCount(PushService service) {
        return service.starts;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentHandler.instance = new IntentHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        starts++;
        if (intent != null && IntentHandler.instance != null) {
            IntentHandler.instance.handleIntent(intent);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IPushService.PushServiceStub() {
            @Override
            public int getVersion() {
                return VERSION;
            }
        };
    }
}
