/*
 * Represents one like on an issue as a list row that shows the liker's avatar, name and level
 * name. The constructor copies those values from the IssueLike once, and the item never changes
 * after that. equals and hashCode compare the superclass identity plus all four user fields, so
 * any change in name, avatar or level makes two items unequal. The holder only reads these fields
 * and loads the avatar with a placeholder that is also used on error.
 */
package dk.torvador.app.ui.post.adapter;

import dk.torvador.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.GlideRequestManager;
import com.bumptech.glide.Glide;
import unnamed.IdentifiableItem;
import unnamed.IssueLike;

public final class LikeItem extends IdentifiableItem {

    public long userId;
    String userAvatar;
    String userName;
    String userLevelName;

    public LikeItem(IssueLike like) {
        // Unlike the comment and mission items, the like's id is passed to the superclass as is,
        // without encoding.
        super(like.getId());
        initialize();
        userId = like.getUserId();
        userAvatar = like.getUserAvatar();
        userName = like.getUserName();
        userLevelName = like.getUserLevelName();
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals. Longs are folded with their upper 32 bits, and a null
        // String counts as 0.
        int result = super.hashCode();
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (userAvatar != null ? userAvatar.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userLevelName != null ? userLevelName.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LikeItem likeItem = (LikeItem) o;

        if (userId != likeItem.userId) return false;
        if (userAvatar != null ? !userAvatar.equals(likeItem.userAvatar) : likeItem.userAvatar != null)
            return false;
        if (userName != null ? !userName.equals(likeItem.userName) : likeItem.userName != null)
            return false;
        return userLevelName != null ? userLevelName.equals(likeItem.userLevelName) : likeItem.userLevelName == null;

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final int getType() {
        return R.id.item_type_like_item;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_like;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.like_avatar_image_view)
        ImageView avatarImageView;

        @BindView(R.id.like_name_text_view)
        TextView nameTextView;

        @BindView(R.id.like_level_text_view)
        TextView levelTextView;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void bindView(AdapterItem adapterItem, List payloads) {
            // The cast assumes this holder only ever receives LikeItems; any other AdapterItem
            // throws ClassCastException.
            LikeItem item = (LikeItem) adapterItem;

            nameTextView.setText(item.userName);
            levelTextView.setText(item.userLevelName);

            ((GlideRequestManager) Glide.with(context))
                    .load(item.userAvatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.avatar_placeholder)
                    .placeholder(R.drawable.avatar_placeholder)
                    .fitCenter()
                    .into(avatarImageView);
        }

        /**
         * The holder registers nothing when it attaches, so detaching needs no cleanup.
         */
        @Override
        public final void detachFromWindow(AdapterItem item) {
            // Nothing to do
        }

    }

}
