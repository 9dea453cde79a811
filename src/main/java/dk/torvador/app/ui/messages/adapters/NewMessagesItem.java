package dk.torvador.app.ui.messages.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import lombok.val;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;

public final class NewMessagesItem extends IdentifiableItem {

	final int count;

	public NewMessagesItem(long id, int count) {
		super(id);
		initialize();
		this.count = count;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}

		final NewMessagesItem that = (NewMessagesItem) o;

		return count == that.count;
	}

	@Override
	public final int hashCode() {
		int result = super.hashCode();
		result = 31 * result + count;
		return result;
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	public final int getType() {
		return R.id.item_type_new_messages_item;
	}

	public static class ViewHolder extends BaseViewHolder {

		@BindView(dk.torvador.app.R.id.item_new_messages_banner_text)
		TextView textView;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public final void bindView(AdapterItem holder, List payloads) {
			NewMessagesItem message = (NewMessagesItem) holder;
			textView.setText(context.getResources().getQuantityText(R.plurals.new_messages, message.count));
		}

		@Override
		public final void unbindView(AdapterItem item) {

		}
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.item_new_messages;
	}
}
