package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Stand-in for AppCompat's package-private AppCompatTextHelper, as the bundled tinted text view
 * copy uses it: tints the compound drawables with the drawableTint attribute and applies a text
 * appearance's all-caps setting.
 */
final class TextHelper {
    private final TextView view;
    private ColorStateList drawableTint;

    TextHelper(TextView view) {
        this.view = view;
    }

    /**
     * Reads only drawableTint; AppCompat's helper also reads all-caps, font, auto-size and text
     * appearance attributes.
     */
    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs,
                new int[]{androidx.appcompat.R.attr.drawableTint}, defStyleAttr, 0);
        if (a.hasValue(0)) {
            drawableTint = a.getColorStateList(0);
        }
        a.recycle();
    }

    void applyCompoundDrawablesTints() {
        if (drawableTint == null) {
            return;
        }
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i] = DrawableCompat.wrap(drawables[i].mutate());
                DrawableCompat.setTintList(drawables[i], drawableTint);
            }
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Applies only all-caps; AppCompat's helper also applies the appearance's font family.
     */
    void onSetTextAppearance(Context context, int resId) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, resId,
                new int[]{androidx.appcompat.R.attr.textAllCaps});
        if (a.hasValue(0)) {
            view.setAllCaps(a.getBoolean(0, false));
        }
        a.recycle();
    }
}
