/*
 * Trophy tile for a bronze level, choosing the bronze layout and the bronze view-type id.
 */
package unnamed;

import dk.torvador.app.ui.scoreboard.adapters.BaseTrophyItem;

public final class BronzeTrophyItem extends BaseTrophyItem {

    public BronzeTrophyItem(Level level) {
        super(level);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rotation_element_trophy_bronze;
    }

    @Override
    public int getType() {
        return R.id.rotation_trophy_bronze;
    }
}
