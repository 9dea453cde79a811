/*
 * Describes an action menu choice that is built through Builder: a title from a string resource,
 * an icon and a pressed colour. The built choice is immutable, and getAdapter returns the choice
 * itself for passing to ActionMenuCallback.setAdapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One choice of an action menu: a title and the icon before it. getAdapter() hands the choice to
 * the menu (ActionMenuCallback) that lists it.
 */
public class ActionMenuDialog implements OptionsMenu.Option {
    private final CharSequence title;
    private final Drawable icon;
    /** Colour of the row while it is pressed; 0 leaves the default. */
    public final int selectionColor;

    /**
     * Values are copied when create is called, so later builder changes do not reach a choice
     * already built.
     */
    private ActionMenuDialog(Builder builder) {
        title = builder.title;
        icon = builder.icon;
        selectionColor = builder.selectionColor;
    }

    @Override
    public CharSequence getContent() {
        return title;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    /**
     * Returns this same instance and not a copy.
     */
    public ActionMenuDialog getAdapter() {
        return this;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private Drawable icon;
        /**
         * Set directly since there is no setter; it stays 0 unless assigned.
         */
        public int selectionColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) {
            // A resource id of 0 gives a null title instead of a lookup.
            title = titleRes == 0 ? null : context.getString(titleRes);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public ActionMenuDialog create() {
            // Each call builds a new choice from the builder's current values.
            return new ActionMenuDialog(this);
        }
    }
}
