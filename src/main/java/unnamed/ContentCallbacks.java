package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies item count, layout params, enabled flag and item decoration.
 */
public interface ContentCallbacks {

    int getCount();

    RecyclerView.RecycledViewPool getLayoutParams();

    boolean isEnabled();

    ToolbarState getItemDecoration();
}
