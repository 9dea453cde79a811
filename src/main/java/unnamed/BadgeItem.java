/*
 * A rotation tile built from one achievement: the constructor copies the achievement's id, name,
 * description, active and inactive image URLs and earned flag into public fields, and both
 * view-holder factories return the same do-nothing holder. Subclasses only choose the layout and
 * the view type. Because the two factory methods are final, every badge tier shares one holder
 * class.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.scoreboard.adapters.BaseRotationItemViewHolder;

public abstract class BadgeItem extends AbstractRotationItem {

    public String name;
    public String description;
    public String imageUrl;
    public String inactiveImageUrl;
    public boolean earned;

    public BadgeItem(Achievement achievement) {
        // The achievement's id becomes the item's identity, which the inherited equals and
        // hashCode build on.
        super(achievement.getId());

        this.name = achievement.getName();
        this.description = achievement.getDescription();
        this.imageUrl = achievement.getImageUrl();
        this.inactiveImageUrl = achievement.getImageInactiveUrl();
        this.earned = achievement.isEarned();
    }

    private ItemViewHolder newViewHolder(final View view) {
        return new ItemViewHolder(view);
    }

    /**
     * Overridden directly, instead of relying on the parent's forwarding to createItemViewHolder,
     * and made final so no tier can return a different holder.
     */
    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View view) {
        return newViewHolder(view);
    }

    @Override
    public final BaseRotationItemViewHolder createItemViewHolder(final View view) {
        return newViewHolder(view);
    }

    public final class ItemViewHolder extends BaseRotationItemViewHolder {

        public ItemViewHolder(final View view) {
            super(view);
        }

        /**
         * Bound state is only the fields above, so there is nothing to release on unbind.
         */
        @Override
        public final void unbindView(AdapterItem item) {
        }
    }
}
