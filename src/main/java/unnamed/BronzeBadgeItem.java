/*
 * Badge tile for the bronze tier, giving its own layout and view-type id.
 */
package unnamed;

public final class BronzeBadgeItem extends BadgeItem {

    public BronzeBadgeItem(Achievement achievement) {
        super(achievement);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rotation_element_badge_bronze;
    }

    @Override
    public int getType() {
        return R.id.rotation_badge_bronze;
    }
}
