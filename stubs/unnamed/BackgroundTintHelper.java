package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Stand-in for AppCompat's package-private AppCompatBackgroundHelper, as the bundled tinted text
 * view copy uses it: keeps the background tint (from the backgroundTint attribute or the setters)
 * and applies it to the view's background.
 */
final class BackgroundTintHelper {
    private final View view;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    BackgroundTintHelper(View view) {
        this.view = view;
    }

    /**
     * Only backgroundTint is read; AppCompat's helper also reads backgroundTintMode, which this
     * stub ignores.
     */
    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs,
                new int[]{androidx.appcompat.R.attr.backgroundTint}, defStyleAttr, 0);
        if (a.hasValue(0)) {
            tintList = a.getColorStateList(0);
        }
        a.recycle();
        applySupportBackgroundTint();
    }

    /**
     * The id is ignored, while AppCompat's helper uses it to find a default tint for the new
     * background.
     */
    void onSetBackgroundResource(int resId) {
        applySupportBackgroundTint();
    }

    void onSetBackgroundDrawable() {
        applySupportBackgroundTint();
    }

    void setBackgroundTintList(ColorStateList tint) {
        tintList = tint;
        applySupportBackgroundTint();
    }

    ColorStateList getBackgroundTintList() {
        return tintList;
    }

    void setBackgroundTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
        applySupportBackgroundTint();
    }

    PorterDuff.Mode getBackgroundTintMode() {
        return tintMode;
    }

    void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        if (background == null || (tintList == null && tintMode == null)) {
            return;
        }
        Drawable wrapped = DrawableCompat.wrap(background.mutate());
        if (tintList != null) {
            DrawableCompat.setTintList(wrapped, tintList);
        }
        if (tintMode != null) {
            DrawableCompat.setTintMode(wrapped, tintMode);
        }
        if (wrapped != background) {
            view.setBackground(wrapped);
        }
    }
}
