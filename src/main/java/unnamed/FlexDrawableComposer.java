/*
 * Keeps the four compound drawables of a text view in left, top, right, bottom order, and on every
 * change rebuilds sized and tinted copies and hands them to the host through
 * applyCompoundDrawables. Each setter stores the new drawable or setting and then calls
 * refreshCompoundDrawables, which is the only path to the host. The public size and tint arrays
 * can be written directly, but the change shows only after refreshCompoundDrawables is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Sizes and tints the four compound drawables of a text view (left, top, right, bottom) and
 * hands the result to its host. A size of 0 keeps the drawable's own size; a tint of 0 falls
 * back to the default tint, and a default of 0 leaves the drawable untinted.
 */
public class FlexDrawableComposer {

    /**
     * Indexes into drawables, drawableSizes and drawableTints; the host receives the drawables in
     * this same order.
     */
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private final CompoundDrawablesHost host;
    private final Drawable[] drawables = new Drawable[4];
    /**
     * Target size in pixels per side, indexed like drawables; 0 or a missing entry keeps the
     * intrinsic size.
     */
    public int[] drawableSizes = new int[4];
    /**
     * Tint color per side; 0 or a missing entry falls back to defaultDrawableTint.
     */
    public int[] drawableTints = new int[4];
    public int defaultDrawableTint;
    /**
     * When true, a size is applied to the longer edge and the proportions are kept; when false,
     * the drawable is forced into a size by size square.
     */
    public boolean keepCompoundDrawablesAspectRatio = true;

    public FlexDrawableComposer(CompoundDrawablesHost host) {
        this.host = host;
    }

    /**
     * The app declares no attributes of its own for these views: the drawables that the layout
     * sets through the framework's attributes have already come in through setCompoundDrawables,
     * so this only applies them.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        refreshCompoundDrawables();
    }

    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        drawables[LEFT] = left;
        drawables[TOP] = top;
        drawables[RIGHT] = right;
        drawables[BOTTOM] = bottom;
        refreshCompoundDrawables();
    }

    private void setDrawable(int index, Drawable drawable) {
        drawables[index] = drawable;
        refreshCompoundDrawables();
    }

    private Drawable load(int resId) {
        // Resource id 0 means no drawable, so that side is cleared instead of loaded.
        return resId == 0 ? null : ContextCompat.getDrawable(host.getContext(), resId);
    }

    public void setLeftDrawable(Drawable drawable) {
        setDrawable(LEFT, drawable);
    }

    public void setLeftDrawableResource(int resId) {
        setDrawable(LEFT, load(resId));
    }

    public void setTopDrawable(Drawable drawable) {
        setDrawable(TOP, drawable);
    }

    public void setTopDrawableResource(int resId) {
        setDrawable(TOP, load(resId));
    }

    public void setRightDrawable(Drawable drawable) {
        setDrawable(RIGHT, drawable);
    }

    public void setRightDrawableResource(int resId) {
        setDrawable(RIGHT, load(resId));
    }

    public void setBottomDrawable(Drawable drawable) {
        setDrawable(BOTTOM, drawable);
    }

    public void setBottomDrawableResource(int resId) {
        setDrawable(BOTTOM, load(resId));
    }

    public void setDefaultDrawableTint(int color) {
        defaultDrawableTint = color;
        refreshCompoundDrawables();
    }

    /** Gives all four drawables the one tint. */
    public void setDrawableTints(int color) {
        // Assigns a new array, so an array set earlier by a caller is left unchanged.
        drawableTints = new int[]{color, color, color, color};
        refreshCompoundDrawables();
    }

    public void refreshCompoundDrawables() {
        Drawable[] result = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            Drawable drawable = drawables[i];
            // An empty side stays null in the result, and the host receives no drawable there.
            if (drawable == null) {
                continue;
            }
            // mutate keeps the bounds and tint changes off state shared with other drawables
            // loaded from the same resource; wrap lets DrawableCompat tint it on older platforms.
            drawable = DrawableCompat.wrap(drawable.mutate());
            int size = drawableSizes != null && drawableSizes.length > i ? drawableSizes[i] : 0;
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (size > 0) {
                if (keepCompoundDrawablesAspectRatio && width > 0 && height > 0) {
                    // Example: a 48 by 24 drawable with size 24 gives scale 0.5 and bounds 24 by
                    // 12; with the aspect ratio off, or without an intrinsic size, it becomes 24
                    // by 24.
                    float scale = (float) size / Math.max(width, height);
                    width = Math.round(width * scale);
                    height = Math.round(height * scale);
                } else {
                    width = size;
                    height = size;
                }
            }
            // Drawables without an intrinsic size report -1, which is clamped to 0 when no size
            // was set.
            drawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
            int tint = drawableTints != null && drawableTints.length > i ? drawableTints[i] : 0;
            // A side tint of 0 takes the default; if that is 0 too, the drawable keeps its own
            // colors, so transparent black can't serve as a tint.
            if (tint == 0) {
                tint = defaultDrawableTint;
            }
            if (tint != 0) {
                DrawableCompat.setTint(drawable, tint);
            }
            result[i] = drawable;
        }
        // Always passes all four, so sides that became null are cleared on the host as well.
        host.applyCompoundDrawables(result[LEFT], result[TOP], result[RIGHT], result[BOTTOM]);
    }
}
