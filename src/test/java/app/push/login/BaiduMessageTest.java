package app.push.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.push.login.message.PublicMessage;
import app.push.login.message.type.MessageType;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.android.pushservice.PushService;
import com.baidu.android.pushservice.PushServiceReceiver;
import com.baidu.android.pushservice.message.handler.MessageHandlerFactory;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaiduMessageTest {

    /**
     * Robolectric gives each test a fresh application, so notifications posted by earlier tests
     * are not seen here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The app's receiver of private messages. */
    static class AppReceiver extends PushMessageReceiver {
        String message;
        String customContent;
        boolean onMainThread;

        @Override
        public void onReceive(Context context, Intent intent) {
        }

        @Override
        public void onMessage(Context context, String message, String customContent) {
            this.message = message;
            this.customContent = customContent;
            // The dispatch thread must post delivery to the main looper. This flag shows whether
            // it did.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /**
     * The signature is the MD5 of the key's UTF-8 bytes followed by the payload. For example,
     * md5("key1", payload) digests "key1" and then payload in one stream.
     */
    private static byte[] md5(String key, byte[] payload) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(key.getBytes(StandardCharsets.UTF_8));
        return md5.digest(payload);
    }

    @Test
    public void publicMessageBecomesNotificationWithClickAndDelete() {
        byte[] json = "{\"title\":\"清理提醒\",\"description\":\"手机该清理了\"}".getBytes(StandardCharsets.UTF_8);

        // A single public message needs no signature. The null argument and the 0 are passed as
        // they are.
        app.push.login.message.MessageResult result = new MessageHandlerFactory(app)
                .createHandler(MessageType.MSG_TYPE_SINGLE_PUBLIC).handleMessage("app1", "m42", 0, null, json);

        // 1 means the message was shown. The next test expects 0 when it is not.
        assertEquals(1, result.result);
        // The notification id is the message id's hashCode, so posting the same id again replaces
        // the notification.
        Notification n = shadowOf(nm).getNotification("m42".hashCode());
        assertEquals("清理提醒", n.extras.getString(Notification.EXTRA_TITLE));
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        Intent delete = shadowOf(n.deleteIntent).getSavedIntent();
        assertEquals("com.baidu.pushservice.action.publicmsg.CLICK_V2", click.getAction());
        assertEquals("com.baidu.pushservice.action.publicmsg.DELETE_V2", delete.getAction());
        assertEquals(PushService.class.getName(), click.getComponent().getClassName());
        // The click intent carries the parsed message, so the service can tell which message was
        // tapped.
        assertEquals("m42", ((PublicMessage) click.getSerializableExtra("public_msg")).id);
    }

    @Test
    public void publicMessageForMissingSupportAppIsNotShown() {
        // support_app names a package that is not installed and show_if_installed is true, so the
        // message is dropped with no notification.
        byte[] json = "{\"title\":\"t\",\"description\":\"d\",\"support_app\":\"com.example.absent\",\"show_if_installed\":true}"
                .getBytes(StandardCharsets.UTF_8);

        app.push.login.message.MessageResult result = new MessageHandlerFactory(app)
                .createHandler(MessageType.MSG_TYPE_MULTI_PUBLIC).handleMessage("app1", "m43", 0, null, json);

        assertEquals(0, result.result);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void privateMessageIsDeliveredOnMainThreadAndAcknowledged() throws Exception {
        AppReceiver receiver = new AppReceiver();
        Intent delivery = new Intent().putExtra("message_id", "p1");
        byte[] payload = "{\"title\":\"hi\",\"custom_content\":\"{\\\"k\\\":1}\"}".getBytes(StandardCharsets.UTF_8);
        // The signature uses the same key as the task, so this payload is accepted.
        MessageDispatchThread thread = new MessageDispatchThread(receiver, app, 7, "ch1", "key1", payload,
                md5("key1", payload), delivery, new MessageHandler(receiver, app, app, delivery));

        thread.start();
        thread.join();
        // Delivery is posted to the main looper, so nothing has arrived before that looper runs.
        assertNull(receiver.message);
        ShadowLooper.idleMainLooper();

        // The whole payload reaches the receiver unchanged. custom_content arrives as the
        // unescaped inner JSON string.
        assertEquals(new String(payload, StandardCharsets.UTF_8), receiver.message);
        assertEquals("{\"k\":1}", receiver.customContent);
        assertTrue(receiver.onMainThread);
        Intent ack = shadowOf(app).getNextStartedService();
        assertEquals("p1", ack.getStringExtra("message_id"));
        // The acknowledgment carries 10 for an accepted message. For a rejected one it carries 9,
        // as the next test checks.
        assertEquals(10, ack.getIntExtra("result_code", 0));
    }

    @Test
    public void privateMessageWithWrongSignatureIsRejected() throws Exception {
        AppReceiver receiver = new AppReceiver();
        Intent delivery = new Intent().putExtra("message_id", "p2");
        byte[] payload = "hello".getBytes(StandardCharsets.UTF_8);
        // Signed with a different key, so the check fails and onMessage is never called.
        MessageDispatchThread thread = new MessageDispatchThread(receiver, app, 7, "ch1", "key1", payload,
                md5("other", payload), delivery, new MessageHandler(receiver, app, app, delivery));

        thread.start();
        thread.join();
        ShadowLooper.idleMainLooper();

        assertNull(receiver.message);
        assertEquals(9, shadowOf(app).getNextStartedService().getIntExtra("result_code", 0));
    }

    @Test
    public void richMediaMessageIsCheckedAndNotified() throws Exception {
        byte[] payload = "{\"media_url\":\"http://example.com/m.zip\"}".getBytes(StandardCharsets.UTF_8);
        PushNotifyTask task = new PushNotifyTask(new PushServiceReceiver(), "rich", (short) 99, app, "app9", "s3cret",
                payload, md5("s3cret", payload), "rich_media", "新活动", "点击查看");

        // run() is called on the test thread, so the notification exists as soon as it returns.
        task.run();

        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新活动", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("com.baidu.android.pushservice.action.media.CLICK", shadowOf(n.contentIntent).getSavedIntent().getAction());

        // Same payload signed with the wrong key. Only the first notification may remain.
        new PushNotifyTask(new PushServiceReceiver(), "rich", (short) 99, app, "app9", "s3cret",
                payload, md5("wrong", payload), "rich_media", "x", "y").run();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
