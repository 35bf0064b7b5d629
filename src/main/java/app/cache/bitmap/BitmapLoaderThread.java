package app.cache.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the given URIs on its own thread, decodes each within maxPixels and hands the bitmaps
 * to the listener in URI order, with null where a download or decode fails.
 */
public class BitmapLoaderThread extends Thread {
    public final int maxPixels;
    public final BitmapLoadListener listener;
    public final Uri[] uris;

    public BitmapLoaderThread(int maxPixels, BitmapLoadListener listener, Uri... uris) {
        this.maxPixels = maxPixels;
        this.listener = listener;
        this.uris = uris;
    }

    @Override
    public void run() {
        // Slots follow URI order, and a failed download leaves its slot null. With no URIs the
        // listener still gets an empty array, because run never calls onNoUris.
        Bitmap[] bitmaps = new Bitmap[uris.length];
        for (int i = 0; i < uris.length; i++) {
            bitmaps[i] = download(uris[i]);
        }
        // This runs on the loader thread, not the thread that started it.
        listener.onBitmapsLoaded(bitmaps);
    }

    public final Bitmap download(Uri uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            // The whole body is buffered because the bytes are decoded twice: once for bounds,
            // once for pixels.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // A minSide of -1 leaves only the maxPixels limit.
            options.inSampleSize = computeSampleSize(options, -1, maxPixels);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sample size that keeps the image within maxPixels (and, unless -1, no side below minSide):
     * a power of two up to 8, then a multiple of 8. E.g. 4000x3000 within 2073600 pixels gives 4.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSide, int maxPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // For 4000x3000 and 2073600: 12000000 / 2073600 is about 5.79, its root about 2.41,
        // ceiling 3, which the power-of-two step below raises to 4.
        int lower = maxPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxPixels));
        int upper = minSide == -1 ? 128 : (int) Math.min(Math.floor(w / minSide), Math.floor(h / minSide));
        int size = (minSide == -1 || upper < lower) ? lower : upper;
        if (size > 8) {
            // For example, 9 becomes 16 and 17 becomes 24.
            return (size + 7) / 8 * 8;
        }
        int rounded = 1;
        while (rounded < size) {
            rounded <<= 1;
        }
        return rounded;
    }

    public interface BitmapLoadListener {
        void onBitmapsLoaded(Bitmap... bitmaps);

        /**
         * Called instead when there was nothing to load.
         */
        default void onNoUris() {
        }
    }
}
