/*
 * Switch with composer-managed compound drawables, wired like the other flex views, plus a way to
 * change the checked state without notifying the listener. setOnCheckedChangeListener installs a
 * wrapper that consults suppressListener on every change, and setCheckedSilently raises that flag
 * around setChecked.
 */
package com.zenrirex.flexdrawablestextview.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import unnamed.CompoundDrawablesHost;
import unnamed.FlexDrawableComposer;

/**
 * Switch view with flexible compound drawables (drawables can be resized and tinted using XML).
 */

public class FlexDrawablesSwitch extends SwitchCompat implements CompoundDrawablesHost {
    /**
     * No initializer, so a composer created while the superclass constructor runs is kept.
     */
    private FlexDrawableComposer flexDrawableComposer;
    /**
     * True only inside setCheckedSilently; the wrapped listener returns early while it is set.
     */
    private boolean suppressListener = false;

    public FlexDrawablesSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        getOrCreateFlexDrawableComposer().readAttributes(context, attrs);
    }

    @Override
    public final void applyCompoundDrawables(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        // Goes to the superclass so the drawables are not routed back into the composer.
        super.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    @Override
    public void setCompoundDrawables(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        // All four sides go through the composer; the per-side setters below forward single sides,
        // by Drawable or by resource id.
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
        // Lazily creates the composer from whichever method reaches it first.
        if (flexDrawableComposer == null)
            flexDrawableComposer = new FlexDrawableComposer(this);

        return flexDrawableComposer;
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Even a null listener gets a wrapper installed; dispatchCheckedChange then drops each
        // change.
        super.setOnCheckedChangeListener((buttonView, isChecked) -> dispatchCheckedChange(listener, buttonView, isChecked));
    }

    private void dispatchCheckedChange(CompoundButton.OnCheckedChangeListener listener, CompoundButton buttonView, boolean isChecked) {
        // Example: setCheckedSilently(true) sets the flag, setChecked fires the wrapper, which
        // returns here, then the flag is cleared.
        if (suppressListener || listener == null)
            return;
        listener.onCheckedChanged(buttonView, isChecked);
    }

    public final void setCheckedSilently(boolean checked) {
        // The flag only works because setChecked calls the listener before returning, as
        // CompoundButton does.
        suppressListener = true;
        setChecked(checked);
        suppressListener = false;
    }
}
