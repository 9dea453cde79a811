package dk.torvador.app.ui.common.adapters;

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

/**
 * Contact row with a selectable checkbox; checked state is added to the contact's own equality.
 */
public final class ShortUserCheckableItem extends ContactItem {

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

        // Checked state in equality makes a list diff redraw the row when only selection changes.
        return checked == that.checked;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }

    @Override
    public final int getType() {
        return 2131362072;
    }

    @Override
    public final int getLayoutRes() {
        return 2131558603;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(2131361909) public ConstraintLayout constraintLayout;
        @BindView(2131362206) ImageView avatarImageView;
        @BindView(2131362750) TextView nameTextView;
        @BindView(2131361859) public CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void unbindView(AdapterItem item) {
        }

        /**
         * Payloads are ignored; name, checkbox and avatar are always rebound together.
         */
        @Override
        public final void bindView(AdapterItem abstractItem, List payloads) {
            ShortUserCheckableItem item = ((ShortUserCheckableItem) abstractItem);
            nameTextView.setText(item.name);
            checkBox.setChecked(item.checked);
            ((GlideRequestManager) GlideApp.with(context))
                    .load(item.avatarUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(2131230975)
                    .error(2131230975)
                    .circleCrop()
                    .into(avatarImageView);
        }
    }
}
