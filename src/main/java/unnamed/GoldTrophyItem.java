/*
 * Trophy tile for a gold level, choosing the gold layout and the gold view-type id.
 */
package unnamed;

import dk.torvador.app.ui.scoreboard.adapters.BaseTrophyItem;

public final class GoldTrophyItem extends BaseTrophyItem {

    public GoldTrophyItem(Level level) {
        super(level);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rotation_element_trophy_gold;
    }

    @Override
    public int getType() {
        return R.id.rotation_trophy_gold;
    }
}
