/*
 * Extends the icon font drawable so that each setter returns IconRequest and chained calls keep
 * this type, and adds set-prefixed and shorter aliases that go through the same overrides.
 */
package unnamed;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

/**
 * An icon font glyph drawn as a drawable; the setters return the request so calls chain.
 */
public class IconRequest extends IconicsDrawable {

    public IconRequest(Context context) {
        super(context);
    }

    @Override
    public IconRequest icon(IIcon icon) {
        // The superclass call applies the change; returning this narrows the type of the chain.
        super.icon(icon);
        return this;
    }

    /**
     * The set-prefixed aliases just delegate, so both names give the same result.
     */
    public IconRequest setIcon(IIcon icon) {
        return icon(icon);
    }

    @Override
    public IconRequest color(int color) {
        super.color(color);
        return this;
    }

    public IconRequest setColor(int color) {
        return color(color);
    }

    @Override
    public IconRequest colorRes(int colorRes) {
        super.colorRes(colorRes);
        return this;
    }

    public IconRequest setColorRes(int colorRes) {
        return colorRes(colorRes);
    }

    @Override
    public IconRequest sizeDp(int sizeDp) {
        super.sizeDp(sizeDp);
        return this;
    }

    public IconRequest setSizeDp(int sizeDp) {
        return sizeDp(sizeDp);
    }

    /**
     * Takes density-independent pixels like sizeDp, not raw pixels.
     */
    public IconRequest size(int sizeDp) {
        return sizeDp(sizeDp);
    }

    /**
     * Padding is also in dp; this only adds a shorter name for paddingDp that returns this type.
     */
    public IconRequest padding(int paddingDp) {
        super.paddingDp(paddingDp);
        return this;
    }

    @Override
    public IconRequest backgroundColor(int color) {
        super.backgroundColor(color);
        return this;
    }
}
