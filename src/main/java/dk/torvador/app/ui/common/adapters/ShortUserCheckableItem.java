/*
 * Describes a list row for a user with a check box, built on ContactItem, to which the constructor
 * passes the ShortUser. The name and avatarUrl read in bindView are inherited fields. This class
 * adds the checked flag, the view type, the layout and a ViewHolder. That holder writes the name
 * and the checked flag and loads a circle-cropped avatar with Glide. Equality and hash extend
 * super's with checked, so two rows for the same user differ when only their check state does.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.ShortUser;
import unnamed.ContactItem;
import unnamed.GlideRequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.GlideApp;

public final class ShortUserCheckableItem extends ContactItem {

    /**
     * Public and mutable, and read only in bindView, so a change appears on screen once the row is
     * bound again.
     */
    public boolean checked;

    public ShortUserCheckableItem(ShortUser data) {
        super(data);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final ShortUserCheckableItem that = (ShortUserCheckableItem) o;

        return checked == that.checked;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Worked case: a super hash of 5 gives 31*5+1 = 156 when checked and 155 when not.
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }

    @Override
    public final int getType() {
        return R.id.item_type_short_user_checkable_item;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_short_user_checkable;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.short_user_checkable_constraint_layout) public ConstraintLayout constraintLayout;
        @BindView(R.id.short_user_checkable_avatar_image_view) ImageView avatarImageView;
        @BindView(R.id.short_user_checkable_name_text_view) TextView nameTextView;
        @BindView(R.id.short_user_checkable_check_box) public CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void unbindView(AdapterItem item) {
        }

        @Override
        public final void bindView(AdapterItem abstractItem, List payloads) {
            ShortUserCheckableItem item = ((ShortUserCheckableItem) abstractItem);
            nameTextView.setText(item.name);
            checkBox.setChecked(item.checked);
            ((GlideRequestManager) GlideApp.with(context))
                    .load(item.avatarUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .circleCrop()
                    .into(avatarImageView);
        }
    }
}
