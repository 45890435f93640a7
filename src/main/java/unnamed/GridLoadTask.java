/*
 * Produces the composite grid bitmap for one key on a background thread. It first tries the cache
 * file named by the key. If that file is missing or will not decode, it loads every source,
 * renders the grid, saves the image and records its path. Either way, the result is posted to the
 * event bus inside a delivery runnable that hands it to the loader's listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class GridLoadTask implements Runnable {
    public final ImageGridLoader loader;
    public final GridSettings settings;
    public final String key;

    public GridLoadTask(ImageGridLoader loader, String key, GridSettings settings) {
        this.loader = loader;
        this.key = key;
        this.settings = settings;
    }

    @Override
    public void run() {

        // The key is appended directly to the cache directory string, with no separator added.
        File file = new File(CacheDirs.getCacheDir() + key);
        boolean cached = file.exists() && file.isFile();

        Bitmap result = null;
        if (cached) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            result = BitmapFactory.decodeFile(file.getPath(), options);

            // the cached file only counts if it decodes to a valid image
            cached = options.outWidth > 0 && options.outHeight > 0;
        }

        if (!cached) {
            // Loads into the settings copy this task was given, not into the loader's own
            // settings.
            loader.loadAllBitmaps(settings);

            result = loader.renderBitmap(settings);
            FileCache.saveBitmap(file, result);
            FileCache.putPath(key, file.getAbsolutePath());

            EventBus.getInstance().post(new NewBitmapDelivery(this, result));

        } else {
            EventBus.getInstance().post(new CachedBitmapDelivery(this, result));
        }

    }
}
