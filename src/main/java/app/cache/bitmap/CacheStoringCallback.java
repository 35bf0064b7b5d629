/*
 * Wraps a caller's listener so that bitmaps fetched by a BitmapLoaderThread are written to the
 * disk and memory caches before the caller is told. The caller then gets a fresh lookup over the
 * full original URI list, not the raw fetched array.
 */
package app.cache.bitmap;

import app.push.helper.PushUtils;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

public class CacheStoringCallback implements BitmapLoaderThread.BitmapLoadListener {
    public final BitmapLoaderThread.BitmapLoadListener callback;
    public final ImageCacheManager manager;
    public final List pending;
    public final Uri[] uris;

    public CacheStoringCallback(ImageCacheManager manager, List pending, BitmapLoaderThread.BitmapLoadListener callback, Uri[] uris) {
        this.manager = manager;
        this.pending = pending;
        this.callback = callback;
        this.uris = uris;
    }

    @Override
    public void onBitmapsLoaded(Bitmap... bitmaps) {
        if (bitmaps != null) {
            // Index i of the loaded array is matched with index i of pending, the URIs that were
            // sent to the loader; null slots are skipped.
            for (int i = 0; i < bitmaps.length; i++) {
                if (bitmaps[i] != null) {
                    String uriMd5 = PushUtils.md5Hex(((Uri) this.pending.get(i)).toString().getBytes(), false);
                    ImageCacheManager.getDiskCache(this.manager).save(uriMd5, bitmaps[i]);
                    ImageCacheManager.getMemoryCache(this.manager).save(uriMd5, bitmaps[i]);
                }
            }
        }
        this.callback.onBitmapsLoaded(ImageCacheManager.getCachedBitmaps(this.manager, this.uris));
    }
}
