package com.weltenex.sd.jy.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;
import com.weltenex.sd.jy.mvp.view.dialog.NewsMoreDialog;
import com.xj.bj.clean.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetDialogsTest {

    @Test
    public void exportDialogShowsPercentageAndCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExportDialog dialog = new ExportDialog(activity);
        dialog.setTitle("正在导出");
        dialog.show();
        // Max and progress are set after show(); 30 of 120 is 25%.
        dialog.setMax(120);
        dialog.setProgress(30);
        // Runs any posted view updates before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("正在导出", dialog.titleView.getText().toString());
        assertEquals("25%", dialog.percentageView.getText().toString());
        assertEquals("30/120", dialog.progressText.getText().toString());
    }

    @Test
    public void listViewDialogListsItemsAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewDialog dialog = new ListViewDialog(activity);
        dialog.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"导出", "删除"});
        int[] picked = {-1};
        dialog.itemClickListener = (parent, view, position, id) -> picked[0] = position;
        dialog.show();

        assertEquals(2, dialog.listView.getCount());
        // Position 1 is "删除"; a null view is accepted here.
        dialog.listView.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);
    }

    @Test
    public void newsMoreDialogShowsAdAtTheBottomAndCancels() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8x6 PNG is served, so Glide has an image to decode.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 picks a free port; the real one is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The exact length is sent, so the body is not chunked.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        Bundle args = new Bundle();
        args.putString("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png");
        NewsMoreDialog more = new NewsMoreDialog();
        more.setArguments(args);
        more.show(activity.getSupportFragmentManager(), "more");
        shadowOf(Looper.getMainLooper()).idle();
        // The advertise image arrives from Glide's worker threads
        for (int i = 0; i < 250 && more.ivDialogAdvertise.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopped before asserting, so the server is closed even when the image never came.
        server.stop(0);
        assertNotNull(more.ivDialogAdvertise.getDrawable());

        Dialog dialog = more.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);

        more.contentView.findViewById(R.id.dialog_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling also removes the fragment from its manager.
        assertFalse(more.isAdded());
    }
}
