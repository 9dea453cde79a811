// Stand-in for Toro's player selector (im.ene.toro.PlayerSelector), which no registry serves.
package im.ene.toro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import im.ene.toro.widget.Container;

/** Picks which of the players that want to play may play. */
public interface PlayerSelector {
    /** The first player (in adapter order) that wants to play. */
    PlayerSelector DEFAULT = (container, items) ->
            items.isEmpty() ? Collections.emptyList() : new ArrayList<>(items.subList(0, 1));

    /** No player. */
    PlayerSelector NONE = (container, items) -> Collections.emptyList();

    Collection<PlayerHolder> select(Container container, List<PlayerHolder> items);
}
