/*
 * Represents one challenge winner as a list item that shows only a circular avatar. The
 * constructor copies the id, avatar URL and name from a ShortUser. The view holder loads the
 * avatar with Glide on bind. equals and hashCode check those two fields on top of the identity the
 * superclass compares.
 */
package dk.torvador.app.ui.post.adapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.IdentifiableItem;
import unnamed.ShortUser;

public final class WinnerItem extends IdentifiableItem {
    String avatarUrl;
    String name;

    /**
     * The user's id becomes this item's identifier, and the winners list reports it on click.
     * initialize() runs before the avatar and name fields are set.
     */
    public WinnerItem(ShortUser challenge) {
        super(challenge.getId());
        initialize();

        avatarUrl = challenge.getAvatar();
        name = challenge.getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WinnerItem that = (WinnerItem) o;

        // A null field equals only another null, so a winner without an avatar URL still compares
        // correctly.
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)
            return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public int getType() {
        return R.id.item_type_winner;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_winner;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.avatar_image_view)
        ImageView avatarImageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows a crossfaded, circle-cropped avatar. The account-circle drawable serves both while
         * loading and when the URL is null or the load fails.
         */
        @Override
        public void bindView(AdapterItem item, List payloads) {
            final WinnerItem challengeItem = (WinnerItem) item;

            ((GlideRequestManager) Glide.with(context))
                    .load(challengeItem.avatarUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.ic_account_circle_24dp)
                    .error(R.drawable.ic_account_circle_24dp)
                    .circleCrop()
                    .into(avatarImageView);
        }

        @Override
        public void unbindView(AdapterItem item) {

        }
    }
}
