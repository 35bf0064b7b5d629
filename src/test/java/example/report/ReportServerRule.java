package example.report;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the report server stand-in for a test and points the SDK's host at it with the standard
 * HTTP proxy settings.
 */
public class ReportServerRule extends ExternalResource {
    public ReportServer server;

    @Override
    protected void before() throws IOException {
        start();
    }

    /** A new server (on a new port) that the host now points at. */
    public void start() throws IOException {
        // Port 0 lets the server choose; server.port() gives the one actually bound.
        server = new ReportServer(0);
        // These properties are JVM-wide, so after() clears them for later tests.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the condition holds; requests run on the SDK's own threads. */
    public static void await(BooleanSupplier done) {
        // At most 1000 rounds of 10 ms sleep, about 10 s plus the looper work.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            // Runs callbacks that SDK threads posted to the main looper.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
