package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.exoplayer.ToolbarState;

/**
 * Supplies item count, layout params, enabled flag and item decoration.
 */
public interface ContentCallbacks {

    int getCount();

    RecyclerView.RecycledViewPool getLayoutParams();

    boolean isEnabled();

    ToolbarState getItemDecoration();
}
