package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.exoplayer.ToolbarState;

/**
 * Supplies the video player settings of a post list: resize mode, shared view pool, whether
 * muting is enabled, and the player factory.
 */
public interface ContentCallbacks {

    int getResizeMode();

    RecyclerView.RecycledViewPool getRecycledViewPool();

    boolean isMuteEnabled();

    ToolbarState getPlayerFactory();
}
