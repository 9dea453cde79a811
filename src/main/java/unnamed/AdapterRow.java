/*
 * Gives the list rows their shared state and behaviour: the identifier, the enabled, selected and
 * selectable flags, holder creation from the row's layout, and the layout id as the default view
 * type. Subclasses supply getLayoutRes and createViewHolder. Equality and hash code depend only on
 * the class and the identifier, so rows with equal identifiers are treated as the same row
 * whatever they display.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list rows: keeps the identifier and the enabled, selected and selectable flags, and
 * makes the holder from the row's layout, whose id is also the default view type. Two rows of one class are equal when their identifiers
 * are.
 */
public abstract class AdapterRow<Item, VH extends RecyclerView.ViewHolder> implements AdapterItem<Item, VH>, ItemFilter {
    /**
     * -1 until set, so two rows of one class that were never given an identifier are equal.
     */
    protected long identifier = -1;
    protected boolean enabled = true;
    protected boolean selected;
    protected boolean selectable = true;

    /**
     * Receives the inflated layout and wraps it; getViewHolder calls it.
     */
    public abstract VH createViewHolder(View view);

    /** Puts the row's flags to their defaults: enabled, selectable and not selected. */
    protected void initialize() {
        // The same values as the field defaults, so a reused row starts over.
        enabled = true;
        selectable = true;
        selected = false;
    }

    @Override public long getIdentifier() {
        return identifier;
    }

    @Override public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    /** The view type: by default the layout, so rows with one layout share their holders. */
    @Override public int getType() {
        // Two row classes with the same layout therefore share a view type and each other's
        // holders, unless one overrides this.
        return getLayoutRes();
    }

    @Override public VH getViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView adds the view to the parent
        // itself.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    @Override public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public boolean isSelected() {
        return selected;
    }

    @Override public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Rows of different classes are never equal, even when their identifiers match.
        if (o == null || getClass() != o.getClass()) return false;
        // Only the identifier is compared: two rows of one class with identifier 7 are equal
        // whatever their other fields.
        return identifier == ((AdapterRow) o).identifier;
    }

    @Override public int hashCode() {
        // The hash comes from the identifier alone, which keeps it consistent with equals.
        return Long.hashCode(identifier);
    }
}
