package unnamed;

/**
 * Badge tile for the silver tier, giving its own layout and view-type id.
 */
public final class SilverBadgeItem extends BadgeItem {

    public SilverBadgeItem(Achievement achievement) {
        super(achievement);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rotation_element_badge_silver;
    }

    @Override
    public int getType() {
        return R.id.rotation_badge_silver;
    }
}
