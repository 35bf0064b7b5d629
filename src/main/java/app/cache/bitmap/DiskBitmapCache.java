/*
 * Stores bitmaps as PNG files named by key under one directory and reads them back with downscaled
 * decoding. Each successful read bumps a per-key count kept only in memory; when the count reaches
 * the threshold, the bitmap is passed to the delegate sink, which ImageCacheManager uses to
 * promote disk hits into its memory cache.
 */
package app.cache.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DiskBitmapCache implements BitmapSink {
    public String cacheDir;
    public Map<String, Integer> hitCounts;
    public int hitThreshold;
    public int maxSize;
    public BitmapSink delegate;

    public DiskBitmapCache(String cacheDir, int hitThreshold, int maxSize, BitmapSink sink) {
        this.cacheDir = cacheDir;
        this.hitThreshold = hitThreshold;
        this.maxSize = maxSize;
        this.delegate = sink;
        this.hitCounts = new HashMap();
    }

    public Bitmap loadBitmap(String key) {
        File file = new File(getFilePath(key));
        if (!file.exists()) {
            return null;
        }
        // Two-pass decode: the first pass with inJustDecodeBounds reads only the image size, which
        // feeds the sample size for the real decode.
        BitmapFactory.Options info = new BitmapFactory.Options();
        info.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getFilePath(key), info);
        info.inSampleSize = BitmapLoaderThread.computeSampleSize(info, -1, this.maxSize);
        info.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(getFilePath(key), info);
        // A failed decode returns null and leaves the hit count unchanged.
        if (bitmap == null) {
            return null;
        }
        // With a threshold of 1, as ImageCacheManager sets, 0 + 1 >= 1 holds on the first read, so
        // every disk hit goes straight to the delegate.
        Integer hitCount = this.hitCounts.get(key);
        if (hitCount == null) {
            hitCount = 0;
        }
        // Once a bitmap has been read often enough, hand it to the delegate and stop counting it
        if (hitCount.intValue() + 1 >= this.hitThreshold && this.delegate != null) {
            this.delegate.save(key, bitmap);
            this.hitCounts.remove(key);
        } else {
            this.hitCounts.put(key, Integer.valueOf(hitCount.intValue() + 1));
        }
        return bitmap;
    }

    @Override
    public void save(String key, Bitmap bitmap) {
        File dst = new File(getFilePath(key));
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(dst);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                // The count is set only after the PNG is written and flushed; an Exception on the
                // way is caught here, so the caller gets no sign that the file was not written.
                this.hitCounts.put(key, 1);
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            } catch (Exception e2) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e3) {
                    }
                }
            }
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e4) {
                }
            }
            throw th;
        }
    }

    /**
     * For key "abc" this gives cacheDir + "/abc.png".
     */
    public String getFilePath(String key) {
        return this.cacheDir + "/" + key + ".png";
    }
}
