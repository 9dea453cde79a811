package dk.torvador.app.ui.messages.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class DateItemImpl$ViewHolder_ViewBinding implements Unbinder {
	private DateItemImpl.ViewHolder target;

	public DateItemImpl$ViewHolder_ViewBinding(DateItemImpl.ViewHolder target, View source) {
		this.target = target;

		target.dateTextView = (TextView) source.findViewById(R.id.item_date_text);
	}

	@Override
	public void unbind() {
		DateItemImpl.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.dateTextView = null;
	}
}
