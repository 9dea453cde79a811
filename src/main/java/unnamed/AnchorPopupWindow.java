package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

final class AnchorPopupWindow extends PopupWindow {
    /**
     * Before API 21 the platform cannot overlap the anchor, so this class shifts the offset
     * itself.
     */
    private static final boolean BELOW_LOLLIPOP = Build.VERSION.SDK_INT < 21;

    private boolean overlapAnchor;

    public AnchorPopupWindow(final Context context, final AttributeSet attrs,
                             final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final TintTypedArray attributes =
                TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.PopupWindow,
                        defStyleAttr, defStyleRes);

        if (attributes.hasValue(R.styleable.PopupWindow_overlapAnchor)) {
            final boolean overlapAnchor =
                    attributes.getBoolean(R.styleable.PopupWindow_overlapAnchor, false);

            // Below 21 only remembers the flag; newer versions hand it to the platform.
            if (BELOW_LOLLIPOP) {
                this.overlapAnchor = overlapAnchor;
            } else {
                PopupWindowCompat.setOverlapAnchor(this, overlapAnchor);
            }
        }

        setBackgroundDrawable(attributes.getDrawable(R.styleable.PopupWindow_android_popupBackground));
        // Recycles the typed array only after every attribute has been read.
        attributes.recycle();
    }

    @Override
    public final void showAsDropDown(final View anchor, final int offX, int offY) {
        if (BELOW_LOLLIPOP && overlapAnchor) {
            // Moving up by the anchor height puts the popup over the anchor, e.g. a 48px anchor
            // with offY 0 gives -48.
            offY -= anchor.getHeight();
        }

        super.showAsDropDown(anchor, offX, offY);
    }

    @Override
    public final void showAsDropDown(final View anchor, final int offX, int offY,
                                     final int gravity) {
        if (BELOW_LOLLIPOP && overlapAnchor) {
            // Same shift as the three-argument overload so gravity-based showing behaves alike.
            offY -= anchor.getHeight();
        }

        super.showAsDropDown(anchor, offX, offY, gravity);
    }

    @Override
    public final void update(final View anchor, final int offX, int offY, final int width,
                             final int height) {
        if (BELOW_LOLLIPOP && overlapAnchor) {
            // Updates must repeat the shift or the popup would jump below the anchor.
            offY -= anchor.getHeight();
        }

        super.update(anchor, offX, offY, width, height);
    }
}
