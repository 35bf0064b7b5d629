// Stand-in for Baidu push SDK's PushMessageReceiver (com.baidu.android.pushservice.PushMessageReceiver):
// the base of an app's receiver of private messages, and the acknowledgement sent to the push service.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static String TAG = "PushMessageReceiver";

    /** Delivers a message to the app. */
    public void deliverMessage(Context context, String message, String customContent) {
        onMessage(context, message, customContent);
    }

    public abstract void onMessage(Context context, String message, String customContent);

    /** Acknowledges a delivery intent to the push service: 10 delivered, 9 failed its check. */
    public static void sendMessageAck(PushMessageReceiver receiver, Context context, Intent intent, int code) {
        Intent ack = new Intent(context, PushService.class).setAction("com.baidu.android.pushservice.action.MSG_ACK")
                .putExtra("message_id", intent.getStringExtra("message_id")).putExtra("result_code", code);
        context.startService(ack);
    }

    /** Runs on the main thread and holds the receiving context weakly. */
    public abstract static class a extends Handler {
        public final WeakReference<Context> contextRef;

        public a(Context context) {
            super(context.getMainLooper());
            this.contextRef = new WeakReference<>(context);
        }
    }
}
