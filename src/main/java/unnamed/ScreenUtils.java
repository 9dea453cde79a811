/*
 * Stateless static helpers that read pixel sizes from the platform's resources and from the given
 * context's theme. The class cannot be instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Heights of the system status bar and of the app's toolbar, in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The platform's status bar height, or 0 where the platform names none. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform defines no such dimen, which is why the next
        // line checks for id > 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The theme's action bar size. */
    public static int getToolbarHeight(Context context) {
        // Resolved against the theme of the context passed in, so two contexts with different
        // themes can give different heights.
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
        try {
            // The second argument makes the result 0 when the theme leaves actionBarSize unset.
            return a.getDimensionPixelSize(0, 0);
        } finally {
            // Recycling sits in finally, so the TypedArray is released even if reading the
            // dimension throws.
            a.recycle();
        }
    }
}
