// Stand-in for Baidu push SDK's behaviour statistics com.baidu.android.pushservice.i.u: the record is
// written to the log (there is no statistics server).
package com.baidu.android.pushservice.i;

import android.content.Context;
import android.util.Log;

public class u {

    public static void recordAction(Context context, String actionId, int result, String key) {
        Log.i("BDPushStats", context.getPackageName() + " action=" + actionId + " result=" + result
                + " key=" + key + " time=" + System.currentTimeMillis());
    }
}
