package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

    @Test
    public void decodesUrlSafeBase64WithTheUrlSafeFlag() {
        // In the URL-safe alphabet '-' is 62, '_' is 63 and '8' is 60. Bits 111110 111111 111100
        // give 0xfb 0xff, and the last four bits are padding.
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, Base64Codec.decode("-_8", Base64.URL_SAFE));
    }

    @Test(timeout = 20000)
    public void aNotFoundAnswerEndsTheRequestWithoutRetryPauses() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // a bare socket server: it takes the helper's blank header lines (hidden strings) as they come
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    try (Socket socket = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        String line;
                        // Reads the request head up to the blank line that ends it.
                        while ((line = in.readLine()) != null && !line.isEmpty()) {
                        }
                        requests.incrementAndGet();
                        // Answers with one 404, then the connection closes.
                        socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    }
                }
            } catch (IOException closed) {
            }
        }).start();
        try {
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/missing";
            HttpHelper.fetchString(url, 0, 200);
            // Exactly one request arrives, so a 404 is not retried.
            assertEquals(1, requests.get());
            long start = System.currentTimeMillis();
            assertNull(HttpHelper.downloadBytes(url, 0, 200));
            // There are no retry pauses either: null comes back well within 5 s.
            assertTrue(System.currentTimeMillis() - start < 5000);
        } finally {
            // Closing the server makes accept throw, which ends the server thread.
            server.close();
        }
    }
}
