package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * Extension on {@link android.util.Property} for setting a {@link Drawable} alpha.
 *
 * <p>Below API 19, {@link Drawable#getAlpha()} is not used, so a {@link WeakHashMap}
 * keeps the alpha that was set.
 */
public final class DrawableAlphaProperty extends android.util.Property {

    /** Use this property as the target for {@link Drawable#setAlpha(int)}. */
    public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();

    // Only filled below API 19.
    private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<Drawable, Integer>();

    @Override
    public final Object get(Object object) {
        Drawable d = (Drawable) object;
        if (Build.VERSION.SDK_INT >= 19) {
            return d.getAlpha();
        }

        // Below API 19 the map is the only record. A drawable never set through this property
        // reads as 255.
        if (alphaMap.containsKey(d))
            return alphaMap.get(d);

        return 255; // Fully opaque when no alpha was set.
    }

    @Override
    public final void set(Object object, Object value) {
        Drawable d = (Drawable) object;
        Integer alpha = (Integer) value;

        // Remember the alpha only below API 19; from there on Drawable.getAlpha() is used.
        if (Build.VERSION.SDK_INT < 19)
            alphaMap.put(d, alpha);

        // The map holds drawables weakly, so an entry goes away when its drawable is collected.
        d.setAlpha(alpha.intValue());
    }

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }
}
