/*
 * Serves bitmaps for a list of URIs from a two-level cache, memory first and disk second, and
 * fetches any misses on a background BitmapLoaderThread. loadBitmaps sorts URIs into hits and
 * misses; with no misses it answers the listener at once, otherwise CacheStoringCallback stores
 * the fetched bitmaps and then repeats the lookup. Results are arrays aligned by index with the
 * requested URIs.
 */
package app.cache.bitmap;

import app.push.helper.PushUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageCacheManager {
    public static ImageCacheManager instance;
    public static final String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/baidu/pushservice/imagecache/";
    public DiskBitmapCache diskCache;
    public MemoryBitmapCache memoryCache;
    /**
     * Passed to the disk cache as its maxSize for decoding and to the loader thread.
     */
    public int maxPixels = 2073600;

    public static DiskBitmapCache getDiskCache(ImageCacheManager manager) {
        return manager.diskCache;
    }

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    public static Bitmap[] getCachedBitmaps(ImageCacheManager manager, Uri[] uris) {
        return manager.lookupBitmaps(uris);
    }

    public static MemoryBitmapCache getMemoryCache(ImageCacheManager manager) {
        return manager.memoryCache;
    }

    public ImageCacheManager() {
        // The memory cache holds at most 20 entries; the disk cache hands every read to it, since
        // its threshold is 1.
        this.memoryCache = new MemoryBitmapCache(20);
        this.diskCache = new DiskBitmapCache(cacheDir, 1, this.maxPixels, this.memoryCache);
    }

    public void loadBitmaps(Context context, BitmapLoaderThread.BitmapLoadListener callback, Uri... uris) {
        if (uris == null || uris.length < 1) {
            callback.onNoUris();
            return;
        }
        List<Uri> pending = new ArrayList<>();
        for (int i = 0; i < uris.length; i++) {
            // Only http URIs are cached or fetched; others never join pending and come back as
            // null.
            if (PushUtils.isHttpUri(uris[i])) {
                String uriMd5 = PushUtils.md5Hex(uris[i].toString().getBytes(), false);
                // A disk hit here also copies the bitmap into the memory cache, so the later
                // lookup finds it in memory.
                if (!TextUtils.isEmpty(uriMd5) && this.memoryCache.get(uriMd5) == null && this.diskCache.loadBitmap(uriMd5) == null) {
                    pending.add(uris[i]);
                }
            }
        }
        if (pending.isEmpty()) {
            callback.onBitmapsLoaded(lookupBitmaps(uris));
        } else {
            BitmapLoaderThread.BitmapLoadListener cacheStoringCallback = new CacheStoringCallback(this, pending, callback, uris);
            new BitmapLoaderThread(this.maxPixels, cacheStoringCallback, pending.toArray(new Uri[pending.size()])).start();
        }
    }

    /**
     * Keys are the MD5 hex of the URI string; memory is tried before disk, and an empty hash
     * leaves the slot null.
     */
    public final Bitmap[] lookupBitmaps(Uri... uris) {
        Bitmap[] bitmaps = new Bitmap[uris.length];
        for (int i = 0; i < bitmaps.length; i++) {
            if (!PushUtils.isHttpUri(uris[i])) {
                bitmaps[i] = null;
            } else {
                String uriMd5 = PushUtils.md5Hex(uris[i].toString().getBytes(), false);
                if (!TextUtils.isEmpty(uriMd5)) {
                    bitmaps[i] = this.memoryCache.get(uriMd5);
                    if (bitmaps[i] == null) {
                        bitmaps[i] = this.diskCache.loadBitmap(uriMd5);
                    }
                }
            }
        }
        return bitmaps;
    }
}
