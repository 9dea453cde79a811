/*
 * Resolves a color attribute against a context's theme into one color, a ColorStateList or a
 * disabled-state color. resolveColor and getColorStateList both write the attribute into one
 * shared static one-element array, read it through TintTypedArray and recycle the typed array
 * afterwards. getDisabledColor builds on both: it prefers the disabled entry of a stateful list,
 * else it scales the plain color's alpha by the theme's disabledAlpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

final class ColorStateLists {

    /**
     * A negative attribute id means the state must be absent, so this set matches a view that is
     * not enabled.
     */
    static final int[] stateDisabled = {-android.R.attr.state_enabled};
    static final int[] stateFocused = {android.R.attr.state_focused};
    static final int[] stateActivated = {android.R.attr.state_activated};
    static final int[] statePressed = {android.R.attr.state_pressed};
    static final int[] stateChecked = {android.R.attr.state_checked};
    static final int[] stateSelected = {android.R.attr.state_selected};
    /**
     * Matches only when the view is neither pressed nor focused.
     */
    static final int[] stateNotPressedOrFocused = {-android.R.attr.state_pressed, -android.R.attr.state_focused};
    static final int[] stateEmpty = new int[0];

    /**
     * Returns 0 when the attribute does not resolve to a color, because 0 is the default passed to
     * getColor.
     */
    public static int resolveColor(final Context context, final int colorRes) {
        final int[] single = singleColorHolder;
        single[0] = colorRes;
        final TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(context, null, single);
        try {
            return tintTypedArray.getColor(0, 0);
        } finally {
            // Recycling in finally returns the typed array even when getColor throws.
            tintTypedArray.recycle();
        }
    }

    public static ColorStateList getColorStateList(final Context context, final int colorRes) {
        final int[] single = singleColorHolder;
        single[0] = colorRes;
        final TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(context, null, single);
        try {
            return tintTypedArray.getColorStateList(0);
        } finally {
            tintTypedArray.recycle();
        }
    }

    public static int getDisabledColor(final Context context, final int colorRes) {
        final ColorStateList csl = getColorStateList(context, colorRes);
        // If no entry of the stateful list matches the disabled state, the list's default color is
        // returned.
        if (csl != null && csl.isStateful()) return csl.getColorForState(stateDisabled, csl.getDefaultColor());

        // One TypedValue per thread is created lazily and reused on later calls.
        TypedValue tv = typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }

        // Fall back to the plain color scaled by the theme's disabled alpha
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
        final float disabledAlpha = tv.getFloat();
        final int color = resolveColor(context, colorRes);
        // Example: alpha 255 with a disabledAlpha of 0.5 gives round(127.5) = 128.
        final int alpha = Math.round(Color.alpha(color) * disabledAlpha);
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * Shared by both lookup methods; each call overwrites its only slot before use.
     */
    private static final int[] singleColorHolder = new int[1];
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

}
