package dk.torvador.app.ui.messages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.torvador.app.R;
import dk.torvador.app.ui.view.ShareFloatingActionImageView;

import butterknife.internal.DebouncingOnClickListener;

public class MessagesFragment_ViewBinding implements Unbinder {
	private MessagesFragment target;

	private View fabView;

	public MessagesFragment_ViewBinding(final MessagesFragment target, View source) {
		this.target = target;

		target.recyclerView = source.findViewById(R.id.fragment_messages_recycler);
		View view = source.findViewById(R.id.fragment_messages_share_fab);
		target.shareFloatingActionImageView = (ShareFloatingActionImageView) view;
		fabView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View clickedView) {
				target.onScrollToEndClicked();
			}
		});
	}

	@Override
	public void unbind() {
		MessagesFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.shareFloatingActionImageView = null;

		fabView.setOnClickListener(null);
		fabView = null;
	}
}
