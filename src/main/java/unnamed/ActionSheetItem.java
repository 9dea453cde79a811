/*
 * Describes an action sheet row built through Builder: a title from a string resource, an icon and
 * two flags. The flags start false and can only be turned on, and a built row never changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A row of an action sheet: a title and the icon before it.
 */
public class ActionSheetItem implements OptionsMenu.Option {

    private final CharSequence title;
    private final Drawable icon;
    /** Whether the icon keeps the colour its request set. */
    public final boolean tinted;
    /**
     * False unless the builder's setSelectable was called.
     */
    public final boolean selectable;

    /**
     * The values are copied from the builder, so a built row does not follow later builder calls.
     */
    private ActionSheetItem(Builder builder) {
        title = builder.title;
        icon = builder.icon;
        tinted = builder.tinted;
        selectable = builder.selectable;
    }

    @Override
    public CharSequence getContent() {
        return title;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private Drawable icon;
        private boolean tinted;
        private boolean selectable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) {
            // Unlike ActionMenuDialog, 0 is not treated as no title: getString(0) throws
            // Resources.NotFoundException.
            title = context.getString(titleRes);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTinted() {
            // There is no way to turn it back off; a builder that never calls this gives false.
            tinted = true;
            return this;
        }

        public Builder setSelectable() {
            // Like tinted, this flag can only be turned on.
            selectable = true;
            return this;
        }

        public ActionSheetItem build() {
            // Every call returns a new row.
            return new ActionSheetItem(this);
        }
    }
}
