/*
 * Loads one app's icon off the UI thread and shows it in an ImageView. doInBackground first checks
 * the shared BitmapCache by package name. On a miss it loads the icon, turns it into a Bitmap and
 * stores it in the cache. onPostExecute then sets whatever bitmap ended up in the bitmap field.
 */
package app.lockx.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import app.model.AppInfo;
import app.util.BitmapCache;

public class AppIconLoader extends AsyncTask<Void,Void,Void> {
    public AppInfo appItem;
    public PackageManager packageManager;
    public ImageView imageView;
    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the UI thread; it
     * stays null when no icon could be loaded, and the view is then left unchanged.
     */
    public Bitmap bitmap;
    public AppIconLoader(Context context, ImageView imageView, AppInfo appItem){
        this.imageView = imageView;
        this.appItem = appItem;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public Void doInBackground(Void... params) {
        // Keyed by package name, so entries of the same package share one cached icon.
        String cacheKey = appItem.packageName;
        bitmap = BitmapCache.getInstance().getBitmap(cacheKey);
        if(bitmap == null){
            Drawable icon;
            // A missing resolveInfo or a failed load lands in the catch, which leaves icon null so
            // the application icon below is used instead.
            try {
                icon = appItem.resolveInfo.loadIcon(packageManager);
            } catch (Exception e) {
                icon = null;
            }
            if (icon == null) {
                icon = appItem.applicationInfo.loadIcon(packageManager);
            }
            if(icon != null){
                // A BitmapDrawable's own bitmap is reused directly, with no new bitmap and no
                // redraw.
                if (icon instanceof BitmapDrawable) {
                    BitmapDrawable btd = (BitmapDrawable) icon;
                    if (btd.getBitmap() != null) {
                        this.bitmap = btd.getBitmap();
                    }
                }
                if (this.bitmap ==  null) {
                    // Drawables without a fixed size, such as a ColorDrawable reporting -1, are
                    // drawn into a 1x1 bitmap instead.
                    if (icon.getIntrinsicWidth() <= 0 || icon.getIntrinsicHeight() <= 0) {
                        this.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
                    } else {
                        this.bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(this.bitmap);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                }
                if(bitmap != null){
                    BitmapCache bitmapCache = BitmapCache.getInstance();
                    LruCache<String, Bitmap> cache = bitmapCache.cache;
                    // Only fills an empty slot, so an icon cached in the meantime by another
                    // loader for the same package is not replaced.
                    if (cache != null && cache.get(cacheKey) == null) {
                        bitmapCache.cache.put(cacheKey, bitmap);
                    }
                }
            }
        }
        return null;
    }
}
