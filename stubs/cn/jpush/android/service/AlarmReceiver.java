// Stand-in for the JPush SDK's AlarmReceiver (not on Maven Central): passes the heartbeat alarm to the push service.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            context.startService(new Intent(context, PushService.class).setAction(PushService.stringTable[39])
                    .putExtra(PushService.stringTable[37], 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
