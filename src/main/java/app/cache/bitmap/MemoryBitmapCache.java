/*
 * Keeps up to maxSize bitmaps in a map keyed by string, with every method synchronized on the
 * cache. Reads refresh an entry's access time through the policy; a save of a new key into a full
 * map first evicts the entry the policy picks, and removed bitmaps are recycled.
 */
package app.cache.bitmap;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class MemoryBitmapCache implements BitmapSink {
    public Map<String, Entry> cache;
    public EvictionPolicy policy;
    public int maxSize;

    public MemoryBitmapCache(int maxSize) {
        this.maxSize = maxSize;
        this.policy = null;
        this.cache = new HashMap();
        if (this.policy == null) {
            this.policy = new LeastUsedPolicy();
        }
    }

    public synchronized Bitmap get(String uriMd5) {
        Bitmap bitmap = null;
        Entry entry = this.cache.get(uriMd5);
        if (entry != null) {
            // EvictionPolicy declares no methods, so the policy is used as LeastUsedPolicy
            ((LeastUsedPolicy) this.policy).touch(entry);
            bitmap = entry.bitmap;
        }
        return bitmap;
    }

    @Override
    public synchronized void save(String key, Bitmap bitmap) {
        Entry entry;
        // Saving an existing key keeps the old bitmap and access time; the new bitmap is not
        // stored.
        if (!contains(key)) {
            if (this.cache.size() >= this.maxSize) {
                remove(((LeastUsedPolicy) this.policy).selectVictim(this.cache));
            }
            entry = new Entry();
            entry.hitCount = 1;
            entry.lastAccess = System.currentTimeMillis();
            entry.bitmap = bitmap;
            this.cache.put(key, entry);
        }
    }

    /**
     * Recycling frees the pixel memory, so any bitmap handed out earlier for this key can no
     * longer be drawn.
     */
    public synchronized void remove(String key) {
        Entry entry = this.cache.remove(key);
        if (entry != null && entry.bitmap != null && !entry.bitmap.isRecycled()) {
            entry.bitmap.recycle();
        }
    }

    public synchronized boolean contains(String key) {
        return this.cache.get(key) != null;
    }

    static class Entry {
        public Bitmap bitmap;
        public int hitCount;
        public long lastAccess;

        public Entry() {
        }
    }

    public static class LeastUsedPolicy implements EvictionPolicy {
        public void touch(Entry entry) {
            entry.hitCount++;
            entry.lastAccess = System.currentTimeMillis();
        }

        /**
         * Picks the key with the smallest lastAccess, the least recently touched entry; hitCount
         * plays no part. Returns null on an empty map.
         */
        public String selectVictim(Map<String, Entry> cache) {
            String result = null;
            Entry oldest = null;
            for (String key : cache.keySet()) {
                Entry entry = cache.get(key);
                if (oldest == null || entry.lastAccess < oldest.lastAccess) {
                    result = key;
                    oldest = entry;
                }
            }
            return result;
        }
    }

    public interface EvictionPolicy {
    }
}
