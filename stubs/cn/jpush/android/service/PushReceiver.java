// Stand-in for the JPush SDK's PushReceiver (not on Maven Central): tells the push service when the network
// comes or goes, or the user unlocks the phone.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.device.DeviceUtils;
import app.download.service.ConnectionType;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && !Intent.ACTION_USER_PRESENT.equals(action)) {
            return;
        }
        ConnectionType state = DeviceUtils.isNetworkConnected(context) ? ConnectionType.ONLINE : ConnectionType.OFFLINE;
        try {
            context.startService(new Intent(context, PushService.class).setAction(PushService.stringTable[54])
                    .putExtra(PushService.stringTable[62], state.name()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
