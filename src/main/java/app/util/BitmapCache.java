/*
 * Process-wide bitmap cache sized to an eighth of the heap limit, with entries measured in
 * kilobytes by BitmapLruCache.
 */
package app.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

public class BitmapCache {
    public static BitmapCache instance;
    public LruCache<String, Bitmap> cache;

    public BitmapCache() {
        long maxMemory = Runtime.getRuntime().maxMemory(); // 得到最大可用内存
        // Size is in KB to match sizeOf: a 256 MB heap gives 262144 KB / 8 = 32768 KB.
        int cacheSize = (int) (maxMemory / 1024) / 8; // 取八分之一可用内存作为缓存
        Log.e("cache size = ", cacheSize + "");
        cache = new BitmapLruCache(this, cacheSize); // 设置缓存

    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * The null check comes first because LruCache.get throws on a null key.
     */
    public Bitmap getBitmap(String key) {
        if (key == null)
            return null;
        return cache.get(key);
    }
}
