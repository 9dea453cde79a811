package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.scoreboard.adapters.BaseRotationItemViewHolder;

/**
 * Base rotation item class defining data needed to display a thumbnail/tile in a rotation element.
 *
 * @param <Item> type of {@link AdapterItem} this object supports.
 * @param <VH>   type of {@link BaseRotationItemViewHolder} this object accompanies.
 */
public abstract class AbstractRotationItem<Item extends AdapterItem, VH extends
    BaseRotationItemViewHolder> extends IdentifiableItem {

    /**
     * These three fields take part in equals and hashCode, together with whatever the superclass
     * compares.
     */
    private String title;
    private String subtitle;
    private String iconUrl;

    public AbstractRotationItem(long id) {
        super(id);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return createItemViewHolder(view);
    }

    /**
     * @param view view to attach to a new view holder instance.
     * @return a view holder for this item.
     */
    public abstract BaseRotationItemViewHolder createItemViewHolder(View view);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass check runs first, so items with the same title, subtitle and icon but
        // different ids are unequal.
        if (!super.equals(o)) return false;

        AbstractRotationItem that = (AbstractRotationItem) o;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        return iconUrl != null ? iconUrl.equals(that.iconUrl) : that.iconUrl == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses exactly the fields equals compares, so equal items hash equally; a null field
        // contributes 0.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        return result;
    }
}
