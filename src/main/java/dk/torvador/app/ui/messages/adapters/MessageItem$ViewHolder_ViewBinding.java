package dk.torvador.app.ui.messages.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class MessageItem$ViewHolder_ViewBinding implements Unbinder {
	private MessageItem.ViewHolder target;

	public MessageItem$ViewHolder_ViewBinding(MessageItem.ViewHolder target, View source) {
		this.target = target;

		target.avatarImageView = (ImageView) source.findViewById(R.id.item_message_avatar);
		target.authorTextView = (TextView) source.findViewById(R.id.item_message_author_text);
		target.subjectTextView = (TextView) source.findViewById(R.id.item_message_subject_text);
		target.textTextView = (TextView) source.findViewById(R.id.item_message_text);
		target.dateTextView = (TextView) source.findViewById(R.id.item_date_text);
	}

	@Override
	public void unbind() {
		MessageItem.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.avatarImageView = null;
		target.authorTextView = null;
		target.subjectTextView = null;
		target.textTextView = null;
		target.dateTextView = null;
	}
}
