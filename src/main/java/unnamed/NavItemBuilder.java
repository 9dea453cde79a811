/*
 * Collects an entry's display settings through chained setters that each return the same instance,
 * and keeps them in package-private fields. Navigator reads those fields when it draws rows and
 * writes the badge field itself.
 */
package unnamed;

/**
 * A drawer entry built by chained calls: icon, title, the menu action id it stands for, and the
 * colours of its badge.
 */
public final class NavItemBuilder implements NavItem {

    int iconRes;
    int titleRes;
    /**
     * Stays -1 until action sets it; the int passed there is widened to long.
     */
    long id = -1;
    ToolbarColors colors;
    /**
     * Only hideBadge clears it; a badge is drawn only when this is true and badge is non-null.
     */
    boolean badgeVisible = true;
    Badge badge;

    public NavItemBuilder icon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public NavItemBuilder title(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public NavItemBuilder action(int id) {
        this.id = id;
        return this;
    }

    public NavItemBuilder colors(ToolbarColors colors) {
        this.colors = colors;
        return this;
    }

    public NavItemBuilder hideBadge() {
        badgeVisible = false;
        return this;
    }

    @Override
    public long getId() {
        return id;
    }
}
