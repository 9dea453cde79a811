/*
 * getContext lets the composer resolve resources, and applyCompoundDrawables takes the four
 * drawables in left, top, right, bottom order.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A text view whose compound drawables pass through a {@link FlexDrawableComposer}; the composer
 * hands the sized and tinted drawables back through applyCompoundDrawables.
 */
public interface CompoundDrawablesHost {

    Context getContext();

    void applyCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom);
}
