/*
 * Holds one option row of a dialog as a text plus an icon, built through the chained Builder. The
 * Builder reads the text from a string resource through its Context and collects the drawable, a
 * background colour and a tint. build() passes the Builder to the private constructor, which
 * copies those values and tints the drawable at that moment when both an icon and a nonzero tint
 * are present. The item then exposes the text and icon through OptionsMenu.Option, and both
 * conversion methods return the same instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A choice of an options dialog: a text and the icon before it, the icon tinted when a tint is
 * set.
 */
public class SimpleListItem implements OptionsMenu.Option {

    private final CharSequence content;
    private final Drawable icon;
    /** Background colour behind the icon; 0 leaves it clear. */
    public final int backgroundColor;

    private SimpleListItem(Builder builder) {
        content = builder.content;
        icon = builder.icon;
        backgroundColor = builder.backgroundColor;
        // setTint acts on the Drawable object that was given to icon(), not on a copy made here,
        // so anything else holding that drawable sees the tint too; a tint of 0 or a null icon
        // skips the step.
        if (icon != null && builder.tint != 0) {
            icon.setTint(builder.tint);
        }
    }

    @Override
    public CharSequence getContent() {
        return content;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    /** The item as a row of the options list. */
    public SimpleListItem asListItem() {
        return this;
    }

    /**
     * Returns this same instance, like asListItem.
     */
    public SimpleListItem toItem() {
        return this;
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private Drawable icon;
        public int backgroundColor;
        public int tint;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource is resolved at once through the Context, so the builder keeps only the
         * resulting text.
         */
        public Builder content(int contentRes) {
            content = context.getString(contentRes);
            return this;
        }

        /**
         * Same as content; a later call to either one replaces the earlier text.
         */
        public Builder title(int titleRes) {
            return content(titleRes);
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** Ends the icon part of the chain; the icon is kept as set. */
        public Builder finishIcon() {
            return this;
        }

        /** Ends the content part of the chain; the text is kept as set. */
        public Builder finishContent() {
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values; with a tint set, the same
         * drawable is tinted again.
         */
        public SimpleListItem build() {
            return new SimpleListItem(this);
        }
    }
}
