/*
 * Contract for caches that store a bitmap under a string key.
 */
package app.cache.bitmap;

import android.graphics.Bitmap;

public interface BitmapSink {
    void save(String key, Bitmap bitmap);
}
