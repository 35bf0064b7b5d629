/*
 * Shows a long toast, using the callback's context, warning that the rich-media push lacks a
 * required declared Activity; being a Runnable lets the caller choose the thread.
 */
package app.push.login;

import android.widget.Toast;

import com.baidu.android.pushservice.PushServiceReceiver;

public class NoActivityToast implements Runnable {
    public final PushServiceReceiver.RichMediaCallback receiver;

    public NoActivityToast(PushServiceReceiver.RichMediaCallback receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Toast.makeText(this.receiver.context,
                "富媒体推送没有声明必须的Activity，请检查！", Toast.LENGTH_LONG)
                .show();
    }
}
