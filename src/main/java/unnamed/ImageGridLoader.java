/*
 * Builds one image out of several sources laid out as a grid and shows it in an ImageView. Callers
 * configure the shared GridSettings through the setters, set currentKey, and then call
 * updateImage. With zero or one source the view is filled directly. Otherwise updateImage copies
 * the settings, works out rows, columns and cell size, and hands the copy to a GridLoadTask on a
 * background pool. That task calls loadAllBitmaps and renderBitmap, which uses drawGrid and
 * drawCell. Its delivery then reaches loadListener, which shows the result only if its key still
 * equals currentKey.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ImageGridLoader {
    public Context context;
    public ImageView imageView;
    /**
     * Key of the image the view should show now; loadListener discards results for any other key.
     */
    public String currentKey = "";

    /**
     * Edited in place by the setters; updateImage passes a copy of it to the background task
     * rather than this instance.
     */
    public GridSettings settings;

    public ImageGridLoader(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
        initSettings();
    }

    /**
     * Blocking load; a failed or interrupted load surfaces as the checked exceptions that
     * loadAllBitmaps catches.
     */
    public final Bitmap loadBitmap(Object src, int size) throws ExecutionException, InterruptedException {
        return ImageLoader.load(src, size);
    }

    /**
     * Stores one bitmap per source at the same index. A source whose load throws gets the default
     * image resource instead. The method returns true in every case.
     */
    public boolean loadAllBitmaps(GridSettings settings){
        List<Object> sources = settings.getSources();
        for (int i = 0; i < sources.size(); i++){
            Bitmap placeholder = BitmapFactory.decodeResource(context.getResources(), CacheDirs.getDefaultImageRes());
            try {
                settings.setBitmap(loadBitmap(sources.get(i), settings.cellSize), i);
                // On success this skips the placeholder assignment below.
                continue;
            } catch (InterruptedException e) {
                e.printStackTrace();

            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // loading failed, use the placeholder instead
            settings.setBitmap(placeholder, i);
        }

        return true;
    }

    /**
     * Returns {rows, columns}. Worked values: 2 gives {1,2}, and 3 or 4 give {2,2}. For 5, 5/3
     * plus 1 for the remainder gives {2,3}, 7 gives {3,3}, and 9 gives {3,3}.
     */
    public int[] gridDimensions(int count) {
        int[] dimension = new int[2];

        if (count < 3) {
            dimension[0] = 1;
            dimension[1] = count;
        } else if (count <= 4) {
            dimension[0] = 2;
            dimension[1] = 2;
        } else {
            dimension[0] = count / 3 + (count % 3 == 0 ? 0 : 1);
            dimension[1] = 3;
        }

        return dimension;
    }

    public void clearImage() {
        ImageLoader.clear(imageView);
    }

    /**
     * Scales the whole bitmap into the rectangle. A null bitmap falls back to the settings
     * placeholder when its resource id is positive. Otherwise the cell is left showing the
     * background color.
     */
    public void drawCell(Canvas canvas, int l, int t, int r, int b, Bitmap bitmap){
        if (bitmap == null && settings.getPlaceholderRes() > 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), settings.getPlaceholderRes());
        }

        if (bitmap != null) {
            Rect rect = new Rect(l, t, r, b);
            canvas.drawBitmap(bitmap, null, rect, null);
        }
    }

    /**
     * Each cell first gets a default square from its row and column, with a gap before each cell.
     * Each count from 2 to 8 then repositions it. halfH and halfW are where the second half starts
     * past the gap, and remainH and remainW are where the first half ends before it. vCenter is
     * the top offset that centers a cell vertically. Used as a left offset, it centers
     * horizontally only when width equals height. Worked example for 4 cells in a 300x300 canvas
     * with gap 10: cellSize is 135, so i=3 spans 155..290 on both axes.
     */
    public void drawGrid(Canvas canvas, GridSettings settings) {
        canvas.drawColor(settings.backgroundColor);
        int l, t;
        int count = settings.getCount();
        int cellX, cellY = 0;
        int halfH = (settings.height + settings.gap) / 2;
        int remainH = (settings.height - settings.gap) / 2;
        int halfW = (settings.width + settings.gap) / 2;
        int remainW = (settings.width - settings.gap) / 2;

        int vCenter = (settings.height - settings.cellSize) / 2;

        for (int i = 0; i < count; i++) {
            cellX = i / settings.columns;
            cellY = i % settings.columns;

            // A single column shifts the cell by half a cell. With width 300 and gap 10, cellSize
            // is 140, so l = 70 + 10 = 80 and r = 220, which centers the cell.
            l = (int) (settings.cellSize * (settings.columns == 1? cellY + 0.5 : cellY) + settings.gap * (cellY + 1));
            t = (int) (settings.cellSize * (settings.columns == 1? cellX + 0.5 : cellX) + settings.gap * (cellX + 1));
            int r = l + settings.cellSize;
            int b = t + settings.cellSize;

            Bitmap bitmap = settings.getBitmap(i);
            if (count == 1) {
                drawCell(canvas, l, t, r, b, bitmap);

            } else {
                if (count == 2) {
                    // The two side-by-side cells keep their default left edges and are moved to
                    // the vertical middle.
                    t = vCenter;
                    b = t + settings.cellSize;
                } else if (count == 3) {
                    // One cell is centered across the top, and the other two sit side by side in
                    // the lower half.
                    if (i == 0) {
                        l = vCenter;
                        r = l + settings.cellSize;
                    } else {
                        l = settings.gap * i + settings.cellSize * (i - 1);
                        r = settings.gap * i + settings.cellSize * i;
                        t = halfH;
                        b = t + settings.cellSize;
                    }
                } else if (count == 4) {
                    l = settings.gap * (i % 2 + 1) + settings.cellSize * (i % 2);
                    r = l + settings.cellSize;
                    t = settings.gap * (i / 2 + 1) + settings.cellSize * (i / 2);
                    b = t + settings.cellSize;
                } else if (count == 5) {
                    // Two cells meet around the center line in the upper half, and three fill the
                    // lower half.
                    if (i == 0) {
                        r = remainW;
                        l = r - settings.cellSize;
                        b = remainH;
                        t = b - settings.cellSize;
                    } else if (i == 1) {
                        l = halfW;
                        r = l + settings.cellSize;
                        b = remainH;
                        t = b - settings.cellSize;
                    } else {
                        l = settings.cellSize * (i - 2) + settings.gap * (i - 1);
                        r = settings.cellSize * (i - 1) + settings.gap * (i - 1);
                        t = halfH;
                        b = t + settings.cellSize;
                    }
                } else if (count == 6) {
                    // Three cells end just above the gap in the upper half, and three start below
                    // it.
                    l = i < 3? settings.gap * (i + 1) + settings.cellSize * i : settings.gap * (i  - 2) + settings.cellSize * (i - 3);
                    r = settings.gap * (i < 3? i + 1 : i - 2) + settings.cellSize * (i < 3? i + 1 : i - 2);
                    t = i < 3? remainH - settings.cellSize : halfH;
                    b = i < 3? remainH : t + settings.cellSize;
                } else if (count == 7) {
                    // Rows of one, three and three cells: one at the top edge, three at the
                    // vertical middle, and three half a cell below the lower half's start.
                    if (i == 0) {
                        l = vCenter;
                        r = l + settings.cellSize;
                        t = settings.gap;
                        b = t + settings.cellSize;
                    } else if (i > 0 && i < 4) {
                        l = settings.gap * i + settings.cellSize * (i - 1);
                        r = settings.gap * i + settings.cellSize * i;
                        t = vCenter;
                        b = t + settings.cellSize;
                    } else {
                        l = settings.cellSize * (i - 4) + settings.gap * (i - 3);
                        r = settings.cellSize * (i - 3) + settings.gap * (i - 3);
                        t = halfH + settings.cellSize/2;
                        b = t + settings.cellSize;
                    }
                } else if (count == 8) {
                    // Same rows as seven cells, except the top row holds two cells that meet
                    // around the center line.
                    if (i == 0) {
                        r = remainW;
                        l = r - settings.cellSize;
                        t = settings.gap;
                        b = t + settings.cellSize;
                    } else if (i == 1) {
                        l = halfW;
                        r = l + settings.cellSize;
                        t = settings.gap;
                        b = t + settings.cellSize;
                    } else if (i > 1 && i < 5) {
                        l = settings.gap * (i - 1) + settings.cellSize * (i - 2);
                        r = settings.gap * (i - 1) + settings.cellSize * (i - 1);
                        t = vCenter;
                        b = t + settings.cellSize;
                    } else {
                        l = settings.cellSize * (i - 5) + settings.gap * (i - 4);
                        r = settings.cellSize * (i - 4) + settings.gap * (i - 4);
                        t = halfH + settings.cellSize/2;
                        b = t + settings.cellSize;
                    }
                } else if (count != 9) {
                    // only up to nine cells are drawn
                    continue;
                }

                drawCell(canvas, l, t, r, b, bitmap);
            }
        }
    }

    public int getPlaceholderRes() {
        return settings.getPlaceholderRes();
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public GridSettings getSettings() {
        return settings;
    }

    public final void initSettings() {
        settings = new GridSettings();
    }

    public void updateImage(String key) {
        // Zero or one source needs no rendering. A non-null key that differs from currentKey is
        // stale, so the view is left unchanged.
        if (settings.getCount() == 0) {
            if (key != null && !TextUtils.equals(key, currentKey)) {
                return;
            }

            ImageLoader.display(imageView, getPlaceholderRes());
            return;

        } else if (settings.getCount() == 1) {
            if (key != null && !TextUtils.equals(key, currentKey)) {
                return;
            }

            ImageLoader.display(imageView, settings.getSources().get(0));
            return;
        }

        // Clears the view so the previous image does not stay visible while the new one renders in
        // the background.
        clearImage();
        GridSettings clone;
        try {
            clone = settings.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            List<Object> sources = new ArrayList<>();
            if (settings.sources != null) {
                sources.addAll(settings.sources);
            }
            clone = new GridSettings(sources, settings.placeholder);
        }

        int[] dims = gridDimensions(settings.getCount());
        clone.rows = dims[0];
        clone.columns = dims[1];
        // Width minus one gap per column plus one after the last, divided by the column count; a
        // single column uses half the remaining width. Example: width 300, gap 10, five sources
        // with 3 columns gives (300 - 40) / 3 = 86.
        clone.cellSize = (clone.width - clone.gap * (clone.columns + 1)) / ( clone.columns == 1? 2 : clone.columns);
        // The result comes back through the event bus to loadListener, tagged with this key.
        ThreadPools.background.execute(new GridLoadTask(ImageGridLoader.this, key, clone));
    }

    public void setBackgroundColor(int color){
        settings.backgroundColor = color;
    }

    public void setGridLevel(int level){
        settings.setGridLevel(level);
    }

    public void setGap(int gap){
        settings.gap = gap;
    }

    public void setCurrentKey(String currentKey) {
        this.currentKey = currentKey;
    }

    public void setSize(int width, int height){
        settings.width = width;
        settings.height = height;
    }

    /**
     * Drops any bitmap whose key is not currentKey, so a late result for an earlier request cannot
     * overwrite the current image.
     */
    public BitmapLoadListener loadListener = new BitmapLoadListener() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, String key) {
            if (!TextUtils.equals(getCurrentKey(), key)) {
                return;
            }

            ImageLoader.display(imageView, bitmap);
        }
    };

    public Bitmap renderBitmap(GridSettings settings) {
        // Width and height come from setSize and must be positive, or createBitmap throws.
        Bitmap target = Bitmap.createBitmap(settings.width, settings.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        this.drawGrid(canvas, settings);
        canvas.save();
        canvas.restore();

        return target;
    }

    public interface BitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap, String version);
    }

}
