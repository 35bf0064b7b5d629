package app.push.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushLightapp;
import com.baidu.android.pushservice.PushService;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaiduLightappTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceConnectionReadsVersionAndRebinds() throws Exception {
        ComponentName service = new ComponentName(app, PushService.class);
        // Robolectric hands this PushService binder to bindService, so the bind connects once the
        // main looper runs.
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(PushService.class).onBind(new Intent()));
        PushLightapp lightapp = new PushLightapp(app);

        lightapp.bind();
        // Connection callbacks are delivered on the main looper.
        ShadowLooper.idleMainLooper();

        assertTrue(lightapp.connected);
        assertEquals(PushService.VERSION, PushLightapp.serviceVersion);
        // A successful connection resets the attempt count.
        assertEquals(0, lightapp.bindAttempts);

        // The service went away: the connection binds again, and the keep-alive task once more
        // when that bind has not connected within the time-out.
        new LightappServiceConnection(lightapp).onServiceDisconnected(service);
        assertEquals(1, lightapp.bindAttempts);
        // A short time-out lets the keep-alive task find the pending bind still unconnected
        // without a long wait.
        PushLightapp.bindTimeout = 10;
        new LightappKeepAliveTask(lightapp, "keepalive", (short) 1).run();
        assertEquals(2, lightapp.bindAttempts);
        ShadowLooper.idleMainLooper();
        // Once the looper runs, the rebind connects and the count resets.
        assertTrue(lightapp.connected);
        assertEquals(0, lightapp.bindAttempts);
    }

    @Test
    public void lightAppNotificationLoadsItsIconInBackground() throws Exception {
        // A real 24x24 PNG is served over loopback, so decoding the icon succeeds.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            PushNotifier notifier = new PushNotifier("http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png");
            notifier.title = "轻应用";
            notifier.text = "有新消息";
            PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(Intent.ACTION_VIEW), 0);

            notifier.showNotification(app, open, "img-1");

            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = null;
            // The icon loads in the background, so poll up to 100 x 50 ms (5 s).
            for (int i = 0; i < 100 && n == null; i++) {
                Thread.sleep(50);
                // The notification id is the tag's hashCode.
                n = shadowOf(nm).getNotification("img-1".hashCode());
            }
            assertNotNull(n);
            assertEquals("轻应用", n.extras.getString(Notification.EXTRA_TITLE));
            // The downloaded image becomes the large icon.
            assertNotNull(n.getLargeIcon());
            assertEquals(open, n.contentIntent);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void lightAppNotificationWithoutIconIsPostedAtOnce() {
        PushNotifier notifier = new PushNotifier(null);
        notifier.title = "轻应用";
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(Intent.ACTION_VIEW), 0);

        // Without an icon URL the notification is posted synchronously, with star_on as its small
        // icon.
        notifier.showNotification(app, open, "img-2");

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification("img-2".hashCode());
        assertEquals(android.R.drawable.star_on, n.icon);
        assertEquals(open, n.contentIntent);
    }
}
