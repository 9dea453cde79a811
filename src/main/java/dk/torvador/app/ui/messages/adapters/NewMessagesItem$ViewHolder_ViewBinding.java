package dk.torvador.app.ui.messages.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class NewMessagesItem$ViewHolder_ViewBinding implements Unbinder {
	private NewMessagesItem.ViewHolder target;

	public NewMessagesItem$ViewHolder_ViewBinding(NewMessagesItem.ViewHolder target, View source) {
		this.target = target;

		target.textView = (TextView) source.findViewById(R.id.item_new_messages_banner_text);
	}

	@Override
	public void unbind() {
		NewMessagesItem.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textView = null;
	}
}
