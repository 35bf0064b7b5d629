package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.cache.bitmap.BitmapLoaderThread;
import app.cache.bitmap.ImageCacheManager;
import app.clean.util2.BusyRejectionHandler;
import app.notification.compat.SystemNotification;
import app.util2.PoolRejectionHandler;
import app.util2.ThreadPools;

import com.sun.net.httpserver.HttpServer;
import com.weltenex.sd.jy.utils.GetPhoneCapacityUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Collects what the cache hands back. */
    private static class Result implements BitmapLoaderThread.BitmapLoadListener {
        final CountDownLatch done = new CountDownLatch(1);
        Bitmap[] bitmaps;
        boolean noUris;

        @Override
        public void onBitmapsLoaded(Bitmap... bitmaps) {
            this.bitmaps = bitmaps;
            done.countDown();
        }

        @Override
        public void onNoUris() {
            // This does not count down the latch, so tests read noUris directly.
            noUris = true;
        }
    }

    @Test
    public void bitmapCacheDownloadsOnceThenAnswersFromCache() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The counter is an array so the handler lambda can change it.
        int[] requests = {0};
        server.createContext("/", exchange -> {
            requests[0]++;
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/news.png");
        Uri local = Uri.parse("file:///sdcard/news.png");
        try {
            ImageCacheManager manager = new ImageCacheManager();
            Result first = new Result();
            manager.loadBitmaps(context, first, uri, local);
            assertTrue(first.done.await(10, TimeUnit.SECONDS));
            assertEquals(8, first.bitmaps[0].getWidth());
            // The file Uri gets null in its slot, since no such file exists.
            assertNull(first.bitmaps[1]);

            Result again = new Result();
            manager.loadBitmaps(context, again, uri);
            // The latch is already zero on return, so a cached bitmap is handed back before
            // loadBitmaps returns.
            assertEquals(0, again.done.getCount());
            assertNotNull(again.bitmaps[0]);
            // Only the first load reached the server.
            assertEquals(1, requests[0]);
            // The disk cache names its file by the md5 hex of the URL string.
            assertTrue(new File(manager.diskCache.getFilePath(app.push.helper.PushUtils.md5Hex(uri.toString().getBytes(), false))).exists());

            Result none = new Result();
            manager.loadBitmaps(context, none);
            // A call with no Uris reports onNoUris instead of bitmaps.
            assertTrue(none.noUris);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void systemNotificationWrapsBroadcastContentIntent() {
        SystemNotification notification = new SystemNotification(context, "清理完成", "已释放 30MB");
        notification.setContentIntent(new Intent("clean.notify"));
        // Each call replaces the previous intent. With action_type 02 the build has no content
        // intent, while 01 gets one.
        notification.setContentIntent(new Intent("clean.notify").putExtra("action_type", "02"));
        assertNull(notification.build().contentIntent);
        notification.setContentIntent(new Intent("clean.notify").putExtra("action_type", "01"));

        Notification built = notification.build();
        assertEquals("清理完成", built.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(built.contentIntent);
    }

    @Test
    public void busyThreadPoolRefusesWithToast() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch ran = new CountDownLatch(1);
        ThreadPools.THREAD_POOL_EXECUTOR.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        try {
            // This queues one task more than MAX_POOL_SIZE, all blocked, and the overflow is
            // expected to trigger the refusal toast.
            for (int i = 0; i <= ThreadPools.MAX_POOL_SIZE; i++) {
                ThreadPools.THREAD_POOL_EXECUTOR.execute(() -> {
                    try {
                        release.await();
                    } catch (InterruptedException ignored) {
                    }
                });
            }
            // The toast is posted to the main looper, so the looper is run before the text is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("操作太频繁,线程池已经爆炸", ShadowToast.getTextOfLatestToast());
        } finally {
            // The blocked tasks are released even when an assertion fails.
            release.countDown();
        }
    }

    @Test
    public void aTaskRefusedOnAWorkerThreadStillGetsTheToast() throws Exception {
        for (RejectedExecutionHandler handler : new RejectedExecutionHandler[]{new PoolRejectionHandler(), new BusyRejectionHandler()}) {
            ShadowToast.reset();
            CountDownLatch release = new CountDownLatch(1);
            // With one thread and a SynchronousQueue, any execute is refused while the first task
            // blocks.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), handler);
            pool.execute(() -> {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            });
            // The refusal happens on a thread with no looper, and the toast must still appear.
            FutureTask<Void> refused = new FutureTask<>(() -> pool.execute(() -> { }), null);
            Thread worker = new Thread(refused);
            worker.start();
            worker.join();
            release.countDown();
            pool.shutdown();
            // get rethrows anything the handler threw on that thread.
            refused.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("操作太频繁,线程池已经爆炸", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void phoneCapacityAddsMountedRemovableCard() {
        // The stats are 1000 total, 300 free and 200 available blocks, at 4096 bytes a block.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 200);
        GetPhoneCapacityUtils internal = new GetPhoneCapacityUtils(context);
        assertEquals(1000L * 4096, internal.totalBytes);
        assertEquals(200L * 4096, internal.availableBytes);

        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 500, 100, 50);
        GetPhoneCapacityUtils withCard = new GetPhoneCapacityUtils(context);
        // A mounted removable card adds its blocks: 1000 + 500 total and 200 + 50 available.
        assertEquals(1500L * 4096, withCard.totalBytes);
        assertEquals(250L * 4096, withCard.availableBytes);
    }
}
