/*
 * Runs as a prioritised task that checks a push payload against its signature bytes and, if the
 * check returns a message, shows it as a notification of the kind named by msgType. The
 * constructor only stores its arguments, and execute does all the work when the task is run. Only
 * "private" and "rich_media" lead to a notification. Any other type does nothing, and a null check
 * result is logged before the task ends.
 */
package app.push.login;

import android.content.Context;

import com.baidu.android.pushservice.PushServiceReceiver;
import com.baidu.android.pushservice.message.handler.f;
import app.push.login.log.DebugLog;
import app.push.login.message.PushMessage;
import app.push.login.task.PriorityTask;

public class PushNotifyTask extends PriorityTask {
    public final String appId;
    public final String secret;
    public final byte[] payloadBytes;
    public final byte[] signBytes;
    public final String msgType;
    public final String title;
    public final String content;

    public PushNotifyTask(PushServiceReceiver pushServiceReceiver,
                          String name,
                          short priority,
                          Context context,
                          String appId,
                          String secret,
                          byte[] payloadBytes,
                          byte[] signBytes,
                          String msgType,
                          String title,
                          String content) {
        super(name,priority);
        this.context = context;
        this.appId = appId;
        this.secret = secret;
        this.payloadBytes = payloadBytes;
        this.signBytes = signBytes;
        this.msgType = msgType;
        this.title = title;
        this.content = content;
    }
    public final Context context;

    @Override
    public void execute() {
        // The app id, secret, payload and signature go to f.verifyNotification; a null return
        // stops the task before any notification is shown.
        PushMessage notification = f.verifyNotification(
                this.context,
                this.appId,
                this.secret,
                payloadBytes,
                signBytes);
        if (notification == null) {
            DebugLog.error("PushServiceReceiver", "notification check fail !");
            return;
        }

        // Calling equals on the literal means a null msgType matches neither branch instead of
        // throwing.
        if ("private".equals(this.msgType)) {
            PushServiceReceiver.showPrivateNotification(
                    this.context,
                    this.title,
                    this.content,
                    notification,
                    this.secret,
                    this.appId);
        } else if ("rich_media".equals(this.msgType)) {
            // Unlike the "private" branch, this call is not given the secret.
            PushServiceReceiver.showRichMediaNotification(
                    this.context,
                    this.title,
                    this.content,
                    notification,
                    this.appId);
        }
    }
}
