/*
 * Read access to one section: its size, its rows by local position, and the mapping from local
 * positions to adapter positions and from identifiers back to local positions.
 */
package unnamed;

import java.util.List;

/**
 * One section of an ItemAdapter: a run of rows at an offset of the adapter's positions.
 */
public interface SectionBase<Item extends AdapterItem> {
    int size();

    Item get(int position);

    List<Item> getItems();

    /** The adapter position of this section's row at the given position. */
    int getGlobalPosition(int position);

    /** The position in this section of the row with the given identifier, or -1. */
    int positionOf(long identifier);
}
