/*
 * A menu choice whose fields are fixed once built through Builder. setTitle takes text or a string
 * resource, setIcon takes a drawable, and colour is assigned to the builder's public field; build
 * copies all three into the option. getContent and getIcon answer what OptionsMenu.Option asks
 * for.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One choice of an options menu (OptionsMenu): a title and the icon before it.
 */
public class MenuOption implements OptionsMenu.Option {
    private final CharSequence title;
    private final Drawable icon;
    /** Colour behind the icon; 0 leaves it clear. */
    public final int color;

    private MenuOption(Builder builder) {
        title = builder.title;
        icon = builder.icon;
        color = builder.color;
    }

    @Override
    public CharSequence getContent() {
        return title;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    /** The option as a row of the menu. */
    public MenuOption create() {
        // Returns this same instance; nothing is copied.
        return this;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private Drawable icon;
        /**
         * No builder method sets this field; callers assign it directly before build, and it stays
         * 0 otherwise.
         */
        public int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            // The resource is resolved through the builder's context at once, not when the menu
            // shows.
            return setTitle(context.getString(titleRes));
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public MenuOption build() {
            return new MenuOption(this);
        }
    }
}
