package dk.torvador.app.ui.messages.adapters;

import dk.torvador.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lombok.val;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.GlideRequestManager;
import com.bumptech.glide.Glide;
import unnamed.IdentifiableItem;
import unnamed.ReceiptOffsets;
import unnamed.UserMessage;

public final class MessageItem extends IdentifiableItem {

	final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	String subject;
	String body;
	String avatarUrl;
	String senderName;
	long createdAt;

	public MessageItem(UserMessage message) {
		super(ReceiptOffsets.weightedOffset(message.getId(), ReceiptOffsets.ViewMode.ONE));
		initialize();
		this.subject = message.getMessageSubject();
		this.body = message.getMessageBody();
		this.avatarUrl = message.getMessageSenderAvatar();
		this.senderName = message.getMessageSenderName();
		this.createdAt = message.getCreatedAt();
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

		final MessageItem that = (MessageItem) o;

		if (createdAt != that.createdAt) {
			return false;
		}
		if (subject != null ? !subject.equals(that.subject) : that.subject != null) {
			return false;
		}
		if (body != null ? !body.equals(that.body) : that.body != null) {
			return false;
		}
		if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
			return false;
		}
		return senderName != null ? senderName.equals(that.senderName) : that.senderName == null;
	}

	@Override
	public final int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (subject != null ? subject.hashCode() : 0);
		result = 31 * result + (body != null ? body.hashCode() : 0);
		result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
		result = 31 * result + (senderName != null ? senderName.hashCode() : 0);
		result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
		return result;
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	public final int getType() {
		return R.id.item_type_message_item;
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.item_message;
	}

	public static class ViewHolder extends BaseViewHolder {

		@BindView(dk.torvador.app.R.id.item_message_avatar)
		ImageView avatarImageView;
		@BindView(dk.torvador.app.R.id.item_message_author_text)
		TextView authorTextView;
		@BindView(dk.torvador.app.R.id.item_message_subject_text)
		TextView subjectTextView;
		@BindView(dk.torvador.app.R.id.item_message_text)
		TextView textTextView;
		@BindView(dk.torvador.app.R.id.item_date_text)
		TextView dateTextView;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public final void bindView(AdapterItem holder, List payloads) {
			MessageItem item = (MessageItem) holder;
			subjectTextView.setText(item.subject);
			textTextView.setText(item.body);
			authorTextView.setText(item.senderName);
			dateTextView.setText(item.timeFormat.format(new Date(item.createdAt * 1000L)));
			((GlideRequestManager) Glide.with(context))
				  .load(item.avatarUrl)
				  .transition(DrawableTransitionOptions.withCrossFade())
				  .placeholder(R.drawable.avatar_placeholder)
				  .error(R.drawable.avatar_placeholder)
				  .circleCrop()
				  .into(avatarImageView);
		}

		@Override
		public final void unbindView(AdapterItem item) {

		}
	}
}
