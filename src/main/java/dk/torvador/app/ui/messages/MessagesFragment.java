package dk.torvador.app.ui.messages;

import dk.torvador.app.R;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dk.torvador.app.ui.messages.adapters.DateItemImpl;
import dk.torvador.app.ui.messages.adapters.MessageItem;
import dk.torvador.app.ui.messages.adapters.NewMessagesItem;
import dk.torvador.app.ui.view.ShareFloatingActionImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.val;

import unnamed.AdapterRow;
import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import unnamed.EndlessScrollListener;
import unnamed.IdentifiableItem;
import unnamed.ItemAdapter;
import unnamed.ReceiptFooterItem;
import unnamed.ItemList;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.NotificationsViewModel;
import unnamed.AdapterItem;
import unnamed.ReceiptItemBase;
import unnamed.ReceiptOffsets;
import unnamed.UserMessage;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

public class MessagesFragment extends BaseImageFragment {

	@BindView(dk.torvador.app.R.id.fragment_messages_recycler)
	RecyclerView recyclerView;
	@BindView(dk.torvador.app.R.id.fragment_messages_share_fab)
	ShareFloatingActionImageView shareFloatingActionImageView;

	private ScrollRequestListener scrollRequestListener;
	private ItemList<AdapterRow> newMessages;
	private ItemList<ReceiptItemBase> messages;
	private EndlessScrollListener scrollListener;

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_messages;
	}

	@Override
	public final BaseViewModel createViewModel() {
		super.createViewModel();
		NotificationsViewModel viewModel = ViewModelProviders.of(this, null).get(NotificationsViewModel.class);
		viewModel.refresh();
		viewModel.items.observe(this, this::showMessages);
		viewModel.reachedEnd.observe(this, this::onLoadingChanged);
		viewModel.loading.observe(this, this::onScrollToTopRequested);
		viewModel.pendingSync.observe(this, this::onMarkedAsRead);
		viewModel.errorMessage.observe(this, this::onMessageShown);
		return viewModel;
	}

	@Override
	public final void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);

		if (toolbarContainer != null) {
			toolbarContainer.setMenuRes(R.string.title_messages);
			toolbarContainer.hideToolbar();
		}

		initViews();

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		layoutManager.setReverseLayout(true);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		newMessages = new ItemList<>();
		messages = new ItemList<>();
		ItemAdapter<AdapterItem> itemAdapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
			this.add(newMessages);
			this.add(messages);
		}}, null);
		recyclerView.setAdapter(itemAdapter);
		scrollListener = new EndlessScrollListener(messages) {
			@Override
			public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) {
					// Scrolling down
					shareFloatingActionImageView.hide();
				} else if (dy < 0) {
					// Scrolling up
					shareFloatingActionImageView.show();
				}
			}

			@Override
			public final void onLoadMore() {
				recyclerView.post(() -> {
					messages.clear();
					messages.add(new ReceiptItemBase[]{new ReceiptFooterItem()});
					((NotificationsViewModel) viewModel).loadMore();
				});
			}
		};

		recyclerView.addOnScrollListener(scrollListener);
	}

	@OnClick
	void onScrollToEndClicked() {
		recyclerView.smoothScrollToPosition(0);
	}

	private void showMessages(List<UserMessage> userMessageList) {
		if (userMessageList == null) {
			return;
		}

		if (userMessageList.isEmpty()) {
			return;
		}


		Calendar startTime = Calendar.getInstance();
		Calendar endTime = Calendar.getInstance();

		int counter = 0;
		final int userMessageListSize = userMessageList.size();
		ArrayList<IdentifiableItem> userMessages = new ArrayList<IdentifiableItem>();
		for (int i = 0; i < userMessageListSize; i++) {
			UserMessage receipt = userMessageList.get(i);
			startTime.setTime(new Date(receipt.getCreatedAt() * 1000L));
			startTime.set(Calendar.HOUR_OF_DAY, startTime.getMinimum(Calendar.HOUR_OF_DAY));
			startTime.set(Calendar.MINUTE, startTime.getMinimum(Calendar.MINUTE));
			startTime.set(Calendar.SECOND, startTime.getMinimum(Calendar.SECOND));
			startTime.set(Calendar.MILLISECOND, startTime.getMinimum(Calendar.MILLISECOND));

			// Check for date difference
			if ((i > 0)) {
				UserMessage lastReceipt = userMessageList.get(i - 1);
				Date date = new Date(lastReceipt.getCreatedAt() * 1000L);
				endTime.setTime(date);
				endTime.set(Calendar.HOUR_OF_DAY, endTime.getMinimum(Calendar.HOUR_OF_DAY));
				endTime.set(Calendar.MINUTE, endTime.getMinimum(Calendar.MINUTE));
				endTime.set(Calendar.SECOND, endTime.getMinimum(Calendar.SECOND));
				endTime.set(Calendar.MILLISECOND, endTime.getMinimum(Calendar.MILLISECOND));
				if (startTime.getTimeInMillis() != endTime.getTimeInMillis()) {
					userMessages.add(new DateItemImpl(ReceiptOffsets.weightedOffset(endTime.getTimeInMillis(), ReceiptOffsets.ViewMode.TWO), endTime.getTime()));
				}

				if (!lastReceipt.isRead()) {
					counter++;
					if (receipt.isRead()) {
						userMessages.add(new NewMessagesItem(ReceiptOffsets.weightedOffset(date.getTime(), ReceiptOffsets.ViewMode.THREE), counter));
					}
				}
			}

			userMessages.add(new MessageItem(receipt));

			// Add the last one
			if (i == (userMessageListSize - 1)) {
				userMessages.add(new DateItemImpl(ReceiptOffsets.weightedOffset(startTime.getTimeInMillis(), ReceiptOffsets.ViewMode.TWO), startTime.getTime()));
			}
		}
		messages.clear();
		ListDiffer.set(newMessages, userMessages);
		scrollListener.finished = false;
	}

	private void onLoadingChanged(Boolean loading) {
		if (loading == null) {
			return;
		}
		if (loading) {
			scrollListener.loading = true;
			messages.clear();
		} else {
			scrollListener.loading = false;
		}
	}

	private void onScrollToTopRequested(Boolean loading) {
		if (loading == null) {
			return;
		}
		if (loading) {
			recyclerView.smoothScrollToPosition(0);
		}
	}

	private void onMarkedAsRead(Boolean pendingSync) {
		if (pendingSync == null) {
			return;
		}

		if (scrollRequestListener != null) {
			scrollRequestListener.onScrollRequested();
		}
	}

	private void onMessageShown(String systemMessage) {
		if (systemMessage == null) {
			return;
		}
		showToast(systemMessage, Toast.LENGTH_LONG);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if (getParentFragment() instanceof ScrollRequestListener) {
			scrollRequestListener = (ScrollRequestListener) getParentFragment();
		} else if (getHostActivity() instanceof ScrollRequestListener) {
			scrollRequestListener = (ScrollRequestListener) getHostActivity();
		}
	}

	public interface ScrollRequestListener {

		void onScrollRequested();
	}
}
