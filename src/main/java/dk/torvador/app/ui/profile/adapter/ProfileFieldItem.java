/*
 * Shows one title/value pair as a list row: bindView copies the item's title and value strings
 * into the two bound text views. The title and value fields are package-private and are not set in
 * this class, so the creating code fills them in after construction. getType and getLayoutRes tell
 * the adapter which view type and layout this row uses.
 */
package dk.torvador.app.ui.profile.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;

public final class ProfileFieldItem extends IdentifiableItem {

	public static class ViewHolder extends BaseViewHolder {

		@BindView(R.id.titleTextView) TextView titleTextView;
		@BindView(R.id.valueTextView) TextView valueTextView;

		public ViewHolder(final View view) {
			super(view);
		}

		@Override
		public void unbindView(final AdapterItem item) {

		}

		@Override
		public void bindView(final AdapterItem item, final List payloads) {
			final ProfileFieldItem profileFieldItem = (ProfileFieldItem) item;
			titleTextView.setText(profileFieldItem.title);
			valueTextView.setText(profileFieldItem.value);
		}
	}

    String title;
    String value;

    /**
     * Every instance passes 0 to the superclass, so whatever this class adds to telling two rows
     * apart comes from title and value in equals and hashCode.
     */
    protected ProfileFieldItem() {
	    super(0L);
    }

    @Override
    public boolean equals(final Object o) {
	    if (this==o) {
		    return true;
	    }
	    if (o==null || getClass()!=o.getClass()) {
		    return false;
	    }
	    if (!super.equals(o)) {
		    return false;
	    }
	    final ProfileFieldItem item = (ProfileFieldItem) o;
	    // Null-safe comparison: both titles null counts as equal.
	    if (title!=null ? !title.equals(item.title) : item.title!=null) {
		    return false;
	    }
	    return value!=null ? value.equals(item.value) : item.value==null;
    }

    @Override
    public int hashCode() {
	    int result = super.hashCode();
	    // A null title or value contributes 0, consistent with equals treating two nulls as equal.
	    result = 31 * result + (title!=null ? title.hashCode() : 0);
	    result = 31 * result + (value!=null ? value.hashCode() : 0);
	    return result;
    }

    @Override
	public RecyclerView.ViewHolder createViewHolder(final View itemView) {
		return new ProfileFieldItem.ViewHolder(itemView);
	}

	@Override
	public final int getType() {
		return R.id.row_profile_extra_key_value;
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.row_extra_profile_key_value_item;
	}
}
