/*
 * Badge tile for the gold tier, giving its own layout and view-type id.
 */
package unnamed;

public final class GoldBadgeItem extends BadgeItem {

    public GoldBadgeItem(Achievement achievement) {
        super(achievement);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rotation_element_badge_gold;
    }

    @Override
    public int getType() {
        return R.id.rotation_badge_gold;
    }
}
