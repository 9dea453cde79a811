/*
 * Marks adapter items that expose a stable id and can be compared with one another.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface Identifiable<T, VH extends RecyclerView.ViewHolder> extends AdapterItem<T, VH>, Comparable<Identifiable> {
    long getStableId();
}
