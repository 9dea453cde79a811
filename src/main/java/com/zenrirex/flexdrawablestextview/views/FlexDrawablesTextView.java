/*
 * Read-only text view whose compound drawables are sized and tinted by a lazily created
 * FlexDrawableComposer, and whose saved state carries the composer's settings. Saving wraps the
 * TextView state in a Bundle alongside the drawable sizes, tints, default tint and aspect-ratio
 * flag; restoring puts those back into the composer, redraws the drawables and then hands the
 * unwrapped TextView state to the superclass. Setters for whole sets, single sides and tints
 * forward to the composer.
 */
package com.zenrirex.flexdrawablestextview.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.CompoundDrawablesHost;
import unnamed.FlexDrawableComposer;

/**
 * Non-editable text view with flexible compound drawables (drawables can be resized and tinted using XML).
 */

public class FlexDrawablesTextView extends AppCompatTextView implements CompoundDrawablesHost {
    /**
     * No initializer, so a composer created during the superclass constructor survives.
     */
    private FlexDrawableComposer flexDrawableComposer;

    public FlexDrawablesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getOrCreateFlexDrawableComposer().readAttributes(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {

        FlexDrawableComposer flexDrawableComposer = getOrCreateFlexDrawableComposer();
        // Superclass state is nested under SUPER_STATE so onRestoreInstanceState can pull it back
        // out.
        Parcelable parentState = super.onSaveInstanceState();
        Bundle newState = new Bundle();
        newState.putParcelable("SUPER_STATE", parentState);
        // These keys must match the ones read in onRestoreInstanceState.
        newState.putIntArray("DRAWABLE_SIZES", flexDrawableComposer.drawableSizes);
        newState.putIntArray("DRAWABLE_TINTS", flexDrawableComposer.drawableTints);
        newState.putInt("DEFAULT_DRAWABLE_TINT", flexDrawableComposer.defaultDrawableTint);
        newState.putBoolean("KEEP_COMPOUND_DRAWABLES_ASPECT_RATIO", flexDrawableComposer.keepCompoundDrawablesAspectRatio);
        return newState;

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        FlexDrawableComposer flexDrawableComposer = getOrCreateFlexDrawableComposer();
        // A state that is not a Bundle goes to the superclass as is, and the composer keeps its
        // current settings.
        if (state instanceof Bundle) {
            Bundle savedState = (Bundle) state;
            flexDrawableComposer.drawableSizes = savedState.getIntArray("DRAWABLE_SIZES");
            flexDrawableComposer.drawableTints = savedState.getIntArray("DRAWABLE_TINTS");
            // A missing key yields 0 for the tint, false for the flag and null for the arrays, per
            // Bundle's getters.
            flexDrawableComposer.defaultDrawableTint = savedState.getInt("DEFAULT_DRAWABLE_TINT");
            flexDrawableComposer.keepCompoundDrawablesAspectRatio =
                    savedState.getBoolean("KEEP_COMPOUND_DRAWABLES_ASPECT_RATIO");
            // Refreshing after all four fields are set redraws the drawables once with the
            // restored values.
            flexDrawableComposer.refreshCompoundDrawables();
            // The superclass must receive its own state, not the wrapping Bundle.
            state = savedState.getParcelable("SUPER_STATE");
        }
        super.onRestoreInstanceState(state);

    }

    @Override
    public final void applyCompoundDrawables(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        // Calls the superclass directly so the drawables do not loop back into the composer.
        super.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    @Override
    public void setCompoundDrawables(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        // The single-side setters below do the same for one side, taking a Drawable or a resource
        // id.
        getOrCreateFlexDrawableComposer().setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public void setLeftDrawable(Drawable drawable) {
        getOrCreateFlexDrawableComposer().setLeftDrawable(drawable);
    }

    public void setLeftDrawable(int resId) {
        getOrCreateFlexDrawableComposer().setLeftDrawableResource(resId);
    }

    public void setTopDrawable(Drawable drawable) {
        getOrCreateFlexDrawableComposer().setTopDrawable(drawable);
    }

    public void setTopDrawable(int resId) {
        getOrCreateFlexDrawableComposer().setTopDrawableResource(resId);
    }

    public void setRightDrawable(Drawable drawable) {
        getOrCreateFlexDrawableComposer().setRightDrawable(drawable);
    }

    public void setRightDrawable(int resId) {
        getOrCreateFlexDrawableComposer().setRightDrawableResource(resId);
    }

    public void setBottomDrawable(Drawable drawable) {
        getOrCreateFlexDrawableComposer().setBottomDrawable(drawable);
    }

    public void setBottomDrawable(int resId) {
        getOrCreateFlexDrawableComposer().setBottomDrawableResource(resId);
    }
    
    public void setDefaultDrawableTint(int color) {
        getOrCreateFlexDrawableComposer().setDefaultDrawableTint(color);
    }

    public void setDrawableTints(int colorIfCreateState) {
        getOrCreateFlexDrawableComposer().setDrawableTints(colorIfCreateState);
    }

    /**
     * Lazy loading of FlexDrawableComposer helper object
     *
     * @return FlexDrawableComposer object
     */
    private FlexDrawableComposer getOrCreateFlexDrawableComposer() {
        // Created on first use, by whichever method reaches it first.
        if (flexDrawableComposer == null)
            flexDrawableComposer = new FlexDrawableComposer(this);

        return flexDrawableComposer;
    }
}
