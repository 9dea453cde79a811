package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Stand-in for AppCompat's package-private AppCompatProgressBarHelper, as the bundled rating and
 * seek bar copies use it: reads the progress drawable from the attributes and keeps the bitmap
 * of its star/tile sample for measuring.
 */
class ProgressBarHelper {
    private static final int[] ATTRS = {android.R.attr.progressDrawable};

    private final ProgressBar view;
    Bitmap bitmap;

    ProgressBarHelper(ProgressBar view) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs, ATTRS, defStyleAttr, 0);
        Drawable drawable = a.getDrawableIfKnown(0);
        if (drawable != null) {
            bitmap = sampleTile(drawable);
            // The drawable is set as read here, unlike AppCompat's helper, which first tiles
            // bitmap layers with a repeating shader and also reads the indeterminate drawable.
            view.setProgressDrawable(drawable);
        }
        a.recycle();
    }

    private static Bitmap sampleTile(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                Bitmap tile = sampleTile(layers.getDrawable(i));
                if (tile != null) {
                    return tile;
                }
            }
        }
        return null;
    }
}
