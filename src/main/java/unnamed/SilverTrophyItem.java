package unnamed;

import dk.torvador.app.ui.scoreboard.adapters.BaseTrophyItem;

/**
 * Trophy tile for a silver level, choosing the silver layout and the silver view-type id.
 */
public final class SilverTrophyItem extends BaseTrophyItem {

    public SilverTrophyItem(Level level) {
        super(level);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rotation_element_trophy_silver;
    }

    @Override
    public int getType() {
        return R.id.rotation_trophy_silver;
    }
}
