/*
 * Carries a freshly rendered grid bitmap and, when run, passes it with the task's key to the
 * owning loader's listener.
 */
package unnamed;

import android.graphics.Bitmap;

public class NewBitmapDelivery implements Runnable {
    public final Bitmap bitmap;
    public final GridLoadTask task;


    public NewBitmapDelivery(GridLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.loader.loadListener.onBitmapLoaded(bitmap, task.key);
    }
}
