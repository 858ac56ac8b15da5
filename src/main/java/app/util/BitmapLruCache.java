/*
 * LruCache whose entry size is a bitmap's pixel memory in KB.
 */
package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, Bitmap bitmap) {
        // rowBytes 4000 × height 1000 = 4000000 bytes, counted as 3906 KB.
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }
}
