/*
 * Models the header row of a group chat list and renders it. The item holds mutable public fields
 * for name, participant count, avatar URL and two flags. equals and hashCode compare all of these,
 * so the adapter can tell when the header's content changed. createViewHolder, getType and
 * getLayoutRes tell the adapter which layout to inflate and which holder to create for this view
 * type. ViewHolder.bindView copies the fields into the views, toggles the edit and loading
 * overlays, and loads the avatar through Glide.
 */
package dk.torvador.app.ui.chat.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;
import unnamed.GlideRequestManager;
import com.bumptech.glide.Glide;

public final class GroupChatHeaderItem extends IdentifiableItem {
    public String name;
    public long participantCount;
    public String avatarUrl;
    /**
     * When true, bindView enables the name and avatar views and shows the set-avatar icon. When
     * false, the views are disabled and the icon is removed with GONE.
     */
    public boolean editable;
    /**
     * When true, bindView shows both the scrim and the progress bar over the avatar. This is
     * independent of editable.
     */
    public boolean loading;

    public GroupChatHeaderItem() {
        // Every header item passes the same value, 0, to the IdentifiableItem constructor instead
        // of an id taken from data.
        super(0);
    }

    /**
     * super.equals is checked first, then every displayed field. Any change to name, count, avatar
     * URL, editable or loading makes two items unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        GroupChatHeaderItem item = (GroupChatHeaderItem) o;

        if (participantCount != item.participantCount)
            return false;
        if (editable != item.editable)
            return false;
        if (loading != item.loading)
            return false;
        if (name != null ? !name.equals(item.name) : item.name != null)
            return false;
        return avatarUrl != null ? avatarUrl.equals(item.avatarUrl) : item.avatarUrl == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The 64-bit count is folded into 32 bits by XORing its high half into its low half. For
        // example, a count of 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (participantCount ^ (participantCount >>> 32));
        // Null name and avatarUrl each contribute 0, which matches equals treating two nulls as
        // equal.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (editable ? 1 : 0);
        result = 31 * result + (loading ? 1 : 0);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getType() {
        return R.id.adapter_type_group_chat_header;
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.recycler_group_chat_header;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.nameTextView)
        public TextView nameTextView;
        @BindView(R.id.participantsTextView)
        TextView participantsTextView;
        @BindView(R.id.addParticipantsConstraintLayout)
        public ConstraintLayout addParticipantsConstraintLayout;
        @BindView(R.id.leaveAndDeleteTextView)
        public TextView leaveAndDeleteTextView;
        @BindView(R.id.groupAvatarImageView)
        public ImageView avatarImageView;
        @BindView(R.id.avatarScrimView)
        View avatarScrimView;
        @BindView(R.id.avatarLoadingMaterialProgressBar)
        MaterialProgressBar avatarLoadingMaterialProgressBar;
        @BindView(R.id.setAvatarImageView)
        ImageView setAvatarImageView;

        public ViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindView(@NonNull AdapterItem item, @NonNull List payloads) {
            GroupChatHeaderItem headerItem = (GroupChatHeaderItem) item;

            nameTextView.setText(headerItem.name);
            // The long count becomes the format argument of the participants_participant_count
            // string. For example, 3 is substituted wherever that string's placeholder sits.
            participantsTextView.setText(context.getString(R.string.participants_participant_count, (headerItem.participantCount)));
            nameTextView.setEnabled(headerItem.editable);
            avatarImageView.setEnabled(headerItem.editable);

            setAvatarImageView.setVisibility(headerItem.editable ? View.VISIBLE : View.GONE);
            // One computed visibility keeps the scrim and the progress bar always shown or hidden
            // together.
            int visibility = headerItem.loading ? View.VISIBLE : View.GONE;
            avatarScrimView.setVisibility(visibility);
            avatarLoadingMaterialProgressBar.setVisibility(visibility);

            ((GlideRequestManager) Glide.with(avatarImageView.getContext()))
                    .load(headerItem.avatarUrl)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.avatar_group_white_250)
                    .placeholder(R.drawable.avatar_group_white_250)
                    .into(avatarImageView);
        }

        /**
         * Nothing is reset on unbind. The next bindView overwrites every view property it sets.
         */
        @Override
        public void unbindView(@NonNull AdapterItem item) {

        }
    }
}
