// Stand-in for Umeng's analytics agent (its SDK is not on Maven Central and reports to Umeng's
// servers): reportError only logs the error.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void reportError(Context context, Throwable error) {
        Log.e("MobclickAgent", "reportError", error);
    }
}
