/*
 * Editable text field whose compound drawables are handled by a lazily created
 * FlexDrawableComposer. The constructor passes the XML attributes to the composer, and
 * setCompoundDrawables and the tint setters forward to it; applyCompoundDrawables is the route to
 * the widget's own setCompoundDrawables, skipping this class's override.
 */
package com.zenrirex.flexdrawablestextview.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import unnamed.CompoundDrawablesHost;
import unnamed.FlexDrawableComposer;

/**
 * Editable text view with flexible compound drawables (drawables can be resized and tinted using XML).
 */

public class FlexDrawablesEditText extends AppCompatEditText implements CompoundDrawablesHost {

    /**
     * Has no initializer, so a composer created by a call during the superclass constructor is not
     * overwritten with null afterward.
     */
    private FlexDrawableComposer flexDrawableComposer;

    public FlexDrawablesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        getOrCreateFlexDrawableComposer().readAttributes(context, attrs);
    }

    @Override
    public final void applyCompoundDrawables(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        // Calls the superclass directly; going through this.setCompoundDrawables would hand the
        // drawables back to the composer.
        super.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    @Override
    public void setCompoundDrawables(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        getOrCreateFlexDrawableComposer().setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public void setDefaultDrawableTint(int color) {
        getOrCreateFlexDrawableComposer().setDefaultDrawableTint(color);
    }

    public void setDrawableTints(int colorIfCreateState) {
        getOrCreateFlexDrawableComposer().setDrawableTints(colorIfCreateState);
    }

    public void setLeftDrawable(Drawable drawable) { }

    public void setLeftDrawable(int resId) { }

    public void setTopDrawable(Drawable drawable) { }

    public void setTopDrawable(int resId) { }

    public void setRightDrawable(Drawable drawable) { }

    public void setRightDrawable(int resId) { }

    public void setBottomDrawable(Drawable drawable) { }

    public void setBottomDrawable(int resId) { }

    /**
     * Lazy loading of FlexDrawableComposer helper object
     *
     * @return FlexDrawableComposer object
     */
    private FlexDrawableComposer getOrCreateFlexDrawableComposer() {
        // Creates the composer on first use by whichever method runs first, even one reached
        // before this class's constructor body runs.
        if (flexDrawableComposer == null)
            flexDrawableComposer = new FlexDrawableComposer(this);

        return flexDrawableComposer;
    }
}
