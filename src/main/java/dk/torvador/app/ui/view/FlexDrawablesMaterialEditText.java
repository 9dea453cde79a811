/*
 * Text input field that routes its compound drawables through a FlexDrawableComposer instead of
 * applying them directly. The composer is created on first use, reads the XML attributes in the
 * constructor, and receives drawables and tint colours. applyCompoundDrawables, from
 * CompoundDrawablesHost, is the path that reaches the platform setter, since setCompoundDrawables
 * itself is redirected.
 */
package dk.torvador.app.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import unnamed.FlexDrawableComposer;
import unnamed.CompoundDrawablesHost;

public class FlexDrawablesMaterialEditText extends TextInputEditText implements CompoundDrawablesHost {

    private FlexDrawableComposer flexDrawableComposer;

    public FlexDrawablesMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        getOrCreateFlexDrawableComposer().readAttributes(context, attrs);
    }

    /**
     * Hands the drawables to the composer instead of setting them directly.
     */
    @Override
    public void setCompoundDrawables(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        // A drawable given here reaches the platform only if the composer passes it on through
        // applyCompoundDrawables.
        getOrCreateFlexDrawableComposer().setCompoundDrawables(left, top, right, bottom);
    }

    public void setLeftDrawable(int drawableId) {
    }

    public void setTopDrawable(int drawableId) {
    }

    public void setRightDrawable(int drawableId) {
    }

    public void setBottomDrawable(int drawableId) {
    }

    public void setLeftDrawable(Drawable leftDrawable) {
    }

    public void setTopDrawable(Drawable topDrawable) {
    }

    public void setRightDrawable(Drawable rightDrawable) {
    }

    public void setBottomDrawable(Drawable bottomDrawable) {
    }

    public void setDefaultDrawableTint(int defaultColor) {
        getOrCreateFlexDrawableComposer().setDefaultDrawableTint(defaultColor);
    }

    /**
     * Method to set drawable tint.
     *
     * @param updatedColor color passed on to the composer to tint the drawables.
     */
    public void setDrawableTints(int updatedColor) {
        getOrCreateFlexDrawableComposer().setDrawableTints(updatedColor);
    }

    @Override
    public final void applyCompoundDrawables(Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
        super.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * Lazily creates the FlexDrawableComposer if needed.
     *
     * @return the composer instance
     */
    private FlexDrawableComposer getOrCreateFlexDrawableComposer() {
        // Created on demand so that a call arriving before the constructor body, such as from a
        // superclass constructor through an override, still finds a composer; the field has no
        // initializer that would reset it afterwards.
        if (flexDrawableComposer == null) {
            flexDrawableComposer = new FlexDrawableComposer(this);
        }

        return flexDrawableComposer;
    }
}
