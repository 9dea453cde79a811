/*
 * Multi-value autocomplete text field that supports background and compound-drawable tinting. The
 * constructor wraps the context for tinting and applies a themed dropdown background if one is
 * set. Two helpers then load background and text settings from the same attributes. Overridden
 * setters and drawableStateChanged forward to those helpers, so tints follow background,
 * appearance and state changes. The input connection is wrapped before it is returned.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.TintableBackgroundView;

public class TintedAutoCompleteTextView extends MultiAutoCompleteTextView implements TintableBackgroundView {
    private static final int[] POPUP_BACKGROUND_ATTRS = new int[]{16843126};

    private final BackgroundTintHelper backgroundHelper;
    private final TextHelper textHelper;

    public TintedAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoCompleteTextViewStyle);
    }

    private TintedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // getContext returns this wrapped context, so the attribute read and drawable lookups
        // below resolve through it.
        super(TintContextWrapper.wrap(context), attrs, defStyleAttr);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(this.getContext(), attrs, POPUP_BACKGROUND_ATTRS, defStyleAttr, 0);
        // Index 0 is the only entry of POPUP_BACKGROUND_ATTRS. Without a value, the default
        // dropdown background stays.
        if (a.hasValue(0)) {
            setDropDownBackgroundDrawable(a.getDrawable(0));
        }

        // The typed array must be recycled once read, and it is not touched again after this.
        a.recycle();

        this.backgroundHelper = new BackgroundTintHelper(this);
        this.backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        this.textHelper = new TextHelper(this);
        this.textHelper.loadFromAttributes(attrs, defStyleAttr);
        // Applied once here, so compound drawables set from attributes are tinted before any state
        // change occurs.
        this.textHelper.applyCompoundDrawablesTints();
    }

    public void setDropDownBackgroundResource(int id) {
        // Resolves the id through AppCompatResources rather than the framework's resource lookup.
        this.setDropDownBackgroundDrawable(AppCompatResources.getDrawable(this.getContext(), id));
    }

    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The superclass constructor can call this before backgroundHelper is assigned, so the
        // helper may still be null here.
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundResource(resId);
        }

    }

    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundDrawable();
        }

    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setBackgroundTintList(tint);
        }

    }

    /**
     * Returns null while no helper exists, and the same holds for the tint-mode getter.
     */
    public ColorStateList getSupportBackgroundTintList() {
        return this.backgroundHelper != null ? this.backgroundHelper.getBackgroundTintList() : null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setBackgroundTintMode(tintMode);
        }

    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return this.backgroundHelper != null ? this.backgroundHelper.getBackgroundTintMode() : null;
    }

    protected void drawableStateChanged() {
        // Tints are reapplied after the superclass updates drawable state, so they match the new
        // state.
        super.drawableStateChanged();
        if (this.backgroundHelper != null) {
            this.backgroundHelper.applySupportBackgroundTint();
        }

        if (this.textHelper != null) {
            this.textHelper.applyCompoundDrawablesTints();
        }

    }

    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (this.textHelper != null) {
            this.textHelper.onSetTextAppearance(context, resId);
        }

    }

    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // The framework's connection and the filled-in EditorInfo go to
        // EditorInputConnection.wrap, and its result is returned instead.
        return EditorInputConnection.wrap(ic, outAttrs, this);
    }
}
