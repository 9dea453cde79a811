/*
 * A Glide bitmap transformation with no parameters, so every instance is interchangeable: equals,
 * hashCode and the disk cache key all rest on the fixed ID, and a cached output from one instance
 * serves all.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Turns a thumbnail into a soft placeholder while the full image loads: the bitmap is shrunk to
 * an eighth of its size and scaled back up, which blurs it.
 */
public class PlaceholderTransform extends BitmapTransformation {
    private static final String ID = "unnamed.PlaceholderTransform";
    private static final int FACTOR = 8;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Each side is divided by FACTOR with integer division and held at least 1: 400x300
        // becomes 50x37 and 5x5 becomes 1x1, and the next line scales back to the source size
        // rather than to outWidth and outHeight.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, width / FACTOR), Math.max(1, height / FACTOR), true);
        Bitmap result = Bitmap.createScaledBitmap(small, width, height, true);
        // Recycled only when it is a distinct bitmap, since createScaledBitmap can return its
        // input when the size already matches.
        if (small != toTransform && small != result) {
            small.recycle();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaceholderTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
