/*
 * Lets the user search colleagues, either picking several of them (SELECT) or browsing results
 * that open a profile (INLINE_SEARCH), as the mode argument chooses. Arguments are read in
 * initPicker. createViewModel builds a TrackedItemsViewModel with the excluded ids and subscribes
 * to its four LiveData streams. restoreState builds the toolbar, the chip strip and the sectioned
 * result list. Query text, row clicks and chip close clicks all go to the view model. Its results
 * come back through updateUsers, showSelectedUsers, onSelectionChanged and onLoadingChanged. The
 * endless scroll listener and the single-item loading section together drive paging.
 */
package dk.torvador.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;

import dk.torvador.app.ui.chat.SearchToolbarWrapper;
import dk.torvador.app.ui.chat.adapters.SelectUserItem;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.common.adapters.ShortUserCheckableItem;
import dk.torvador.app.ui.common.adapters.ShortUserExtendedItem;
import dk.torvador.app.ui.profile.ProfileActivityImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.AdapterRow;
import unnamed.AppLongArrayFactory;
import unnamed.AutoPlayManager;
import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import unnamed.ContactItem;
import unnamed.ContainerListener;
import unnamed.DefaultReceiptItem;
import unnamed.EndlessScrollListener;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.KeyboardUtils;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.R;
import unnamed.ReceiptFooterItem;
import unnamed.ReceiptItemBase;
import unnamed.RecyclerViewUtils;
import unnamed.TrackedItemsViewModel;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;
import unnamed.ShortUser;

public class SearchUsersFragment extends BaseImageFragment implements SearchToolbarWrapper.SearchListener {
	/**
	 * Keys for the fragment argument Bundle, written by buildArguments and read back in initPicker
	 * and restoreState.
	 */
	private static final String idsArgumentKey = KeyUtils.buildKeyName("SearchUsersFragment", "IDS");
	private static final String modeArgumentKey = KeyUtils.buildKeyName("SearchUsersFragment", "MODE");
	private static final String forwardTitleArgumentKey = KeyUtils.buildKeyName("SearchUsersFragment", "FORWARD_TITLE");
	private static final String excludedIdsArgumentKey = KeyUtils.buildKeyName("SearchUsersFragment", "EXCLUDED_IDS");

	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.constraint_layout) ConstraintLayout constraintLayout;

	/**
	 * Holds the selected-user chips. It stays null when there is no toolbar container, and
	 * showSelectedUsers checks for that.
	 */
	@Nullable private RecyclerView chipsRecyclerView;

	private Mode mode;
	/**
	 * Ids passed to the view model factory. It is null when the fragment has no arguments.
	 */
	@Nullable private long[] excludedIds;

	private ItemList<SelectUserItem> selectedUserAdapter;
	private ItemList<ContactItem> userAdapter;
	private ItemList<ReceiptHeaderItem> headerAdapter;
	private ItemList<DefaultReceiptItem> extraAdapter;
	/**
	 * Holds at most one ReceiptFooterItem, added while a page loads. updateUsers clears it, and so
	 * does onLoadingChanged once loading has finished.
	 */
	private ItemList<ReceiptItemBase> loadingAdapter;
	private EndlessScrollListener endlessScrollListener;

	public static SearchUsersFragment newInstance(Mode mode) {
		// Passes no forward title and an empty excluded-id array, so that argument is stored as a
		// non-null array.
		return newInstance(mode, null, new long[0]);
	}

	public static SearchUsersFragment newInstance(Mode mode, @Nullable Integer forwardTitle, @Nullable long[] excludedIds) {
		SearchUsersFragment fragment = new SearchUsersFragment();
		Bundle arguments = buildArguments(mode, forwardTitle, excludedIds);
		fragment.setArguments(arguments);

		return fragment;
	}

	private static Bundle buildArguments(Mode mode, @Nullable Integer forwardTitle, @Nullable long[] excludedIds) {
		Bundle arguments = new Bundle();
		arguments.putSerializable(modeArgumentKey, mode);

		// The title is stored only when given, so restoreState later reads null for this key and
		// passes null on.
		if (forwardTitle != null) {
			arguments.putSerializable(forwardTitleArgumentKey, forwardTitle);
		}

		arguments.putLongArray(excludedIdsArgumentKey, excludedIds);

		return arguments;
	}

	@Override
	public final void initPicker(@Nullable Bundle savedInstanceState) {
		super.initPicker(savedInstanceState);
		Bundle arguments = getArguments();
		// This must run before createViewModel, because the factory receives whatever excludedIds
		// holds at that moment.
		excludedIds = arguments == null ? null : arguments.getLongArray(excludedIdsArgumentKey);

		arguments = getArguments();
		// Null when there are no arguments. In that case restoreState skips the toolbar menu setup.
		mode = arguments != null ? (Mode) arguments.getSerializable(modeArgumentKey) : null;
	}

	@Override
	public final BaseViewModel createViewModel() {
		super.createViewModel();
		// The factory gets excludedIds, which may be null. An empty query is set first so the
		// initial list loads without search text.
		TrackedItemsViewModel viewModel = ViewModelProviders.of(this, new AppLongArrayFactory(getAppComponent(), excludedIds)).get(TrackedItemsViewModel.class);
		viewModel.setQuery("");

		// Each stream is observed with this fragment as lifecycle owner. Every handler returns
		// early on a null value.
		viewModel.items.observe(this, this::updateUsers);
		viewModel.storedItems.observe(this, this::showSelectedUsers);
		viewModel.empty.observe(this, this::onSelectionChanged);
		viewModel.finished.observe(this, this::onLoadingChanged);

		return viewModel;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_search_users;
	}

	@Override
	public void onQueryChanged(String query) {
		((TrackedItemsViewModel) viewModel).setQuery(query);
	}

	/**
	 * Rebuilds the result rows for the current mode. INLINE_SEARCH gives extended rows with no
	 * check state; SELECT gives checkable rows whose checked flag mirrors TrackedItem.tracked. The
	 * new rows are diff-applied to userAdapter. Clearing the loading footer and resetting the
	 * loading flag lets the scroll listener ask for the next page again.
	 */
	private void updateUsers(@Nullable List<TrackedItemsViewModel.TrackedItem> items) {
		if (items == null) return;

		loadingAdapter.clear();

		List<ContactItem> userItems = new ArrayList<>();
		for (TrackedItemsViewModel.TrackedItem item : items) {
			ContactItem contactItem;

			if (mode == Mode.INLINE_SEARCH) {
				contactItem = new ShortUserExtendedItem(item.item);
			} else {
				ShortUserCheckableItem userItem = new ShortUserCheckableItem(item.item);
				userItem.checked = item.tracked;
				contactItem = userItem;
			}

			userItems.add(contactItem);
		}

		ListDiffer.set(userAdapter, userItems);
		endlessScrollListener.loading = false;
	}

	/**
	 * Turns the stored selection into chips, in list order. Before the chip list is updated, the
	 * keyboard is hidden and a new ContainerListener is attached to the toolbar content container.
	 */
	private void showSelectedUsers(@Nullable List<ShortUser> storedItems) {
		if (storedItems == null) return;

		List<SelectUserItem> selectItems = new ArrayList<>();
		for (ShortUser selectUser : storedItems) {
			selectItems.add(new SelectUserItem(selectUser));
		}

		if (toolbarContainer != null) {
			ViewGroup contentContainer = toolbarContainer.getContentContainer();

			if (contentContainer != null) {
				KeyboardUtils.hideKeyboard(contentContainer);
				KeyboardUtils.attachListener(contentContainer, new ContainerListener());
			}
		}

		// Posted so the scroll runs after the new chips have been laid out. chipsRecyclerView is
		// assigned only in restoreState, and only when toolbarContainer exists.
		if (chipsRecyclerView != null && selectedUserAdapter != null) {
			ListDiffer.set(selectedUserAdapter, selectItems);
			chipsRecyclerView.post(this::scrollChipsToEnd);
		}
	}

	/**
	 * In SELECT mode, home navigation is enabled only while the selection is empty. INLINE_SEARCH
	 * does nothing here.
	 */
	private void onSelectionChanged(@Nullable Boolean empty) {
		if (empty == null) return;

		switch (mode) {
			case SELECT:
				if (toolbarContainer != null) {
					toolbarContainer.setHomeEnabled(empty);
				}
				break;
		}
	}

	private void onLoadingChanged(@Nullable Boolean finished) {
		if (finished == null) return;

		// Once loading is finished, the scroll listener stops asking for pages and any footer is
		// removed. When it is not finished, paging is re-armed and the list is left as it is.
		if (finished) {
			endlessScrollListener.finished = true;
			loadingAdapter.clear();
		} else {
			endlessScrollListener.finished = false;
		}
	}

	@Override
	public final void restoreState(@Nullable Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);

		if (toolbarContainer != null) {
			SearchToolbarWrapper toolbarWrapper = new SearchToolbarWrapper(getHostContext(), this);
			toolbarContainer.setToolbarView(toolbarWrapper.rootView);
			chipsRecyclerView = toolbarWrapper.chipsRecyclerView;
			// The Flexbox layout lets chips wrap onto several lines.
			FlexboxLayoutManager chipsLayoutManager = new FlexboxLayoutManager(getHostContext());
			chipsRecyclerView.setLayoutManager(chipsLayoutManager);
			selectedUserAdapter = new ItemList<>();
			ItemAdapter chipsItemAdapter = ItemAdapter.create(selectedUserAdapter);

			// Only the chip's close image takes clicks. A click toggles that user's tracked state
			// by identifier.
			chipsItemAdapter.addEventHook(new ItemClickHook() {
				@Override
				public void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
					SelectUserItem selectUser = (SelectUserItem) item;
					((TrackedItemsViewModel) viewModel).toggleTracked(selectUser.getIdentifier());
				}

				@Override
				public View getClickView(RecyclerView.ViewHolder viewHolder) {
					return ((SelectUserItem.ViewHolder) viewHolder).closeImageView;
				}
			});

			chipsRecyclerView.setAdapter(chipsItemAdapter);
			if (mode != null) switch (mode) {
				case SELECT:
					toolbarContainer.setMenuRes(R.string.title_search_users);
					toolbarContainer.setProgressVisible(true);
					// SELECT mode requires arguments here and throws IllegalArgumentException
					// without them. A missing forward title comes through as a null Integer.
					Bundle arguments = getArguments();
					if (arguments == null) {
						throw new IllegalArgumentException("Bundle is null");
					}
					toolbarContainer.setToolbarTheme((Integer) arguments.getSerializable(forwardTitleArgumentKey));
					break;
				case INLINE_SEARCH:
					toolbarContainer.setMenuRes(R.string.title_colleagues);
					toolbarContainer.hideToolbar();
					break;
			}
		}

		recyclerView.setHasFixedSize(true);
		getHostContext();
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
		RecyclerViewUtils.disableChangeAnimations(recyclerView);

		userAdapter = new ItemList<>();
		headerAdapter = new ItemList<>();
		extraAdapter = new ItemList<>();
		loadingAdapter = new ItemList<>();

		// Section order is header, users, extra, then the loading footer at the bottom.
		// computeItemId reads positions against this same order.
		ItemAdapter itemAdapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
			add(headerAdapter);
			add(userAdapter);
			add(extraAdapter);
			add(loadingAdapter);
		}}, null);

		// The AutoPlayManager resolves each position's id through computeItemId, which relies on
		// the section sizes in the order given above.
		AutoPlayManager autoPlayManager = AutoPlayManager.create(getHostContext()).builder()
				.setItemIdResolver(this::computeItemId)
				.build();

		// onBindMany returns click views only for checkable row holders and null for any other
		// holder. This is why the cast to ShortUserCheckableItem in onClick holds.
		itemAdapter.addEventHook(new ItemClickHook() {
			@Override
			public void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
				AdapterRow adapterRow = (AdapterRow) item;
				ShortUserCheckableItem userItem = (ShortUserCheckableItem) adapterRow;
				((TrackedItemsViewModel) viewModel).toggleTracked(userItem.getIdentifier());
			}

			@Override
			public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
				if (viewHolder instanceof ShortUserCheckableItem.ViewHolder) {
					ShortUserCheckableItem.ViewHolder holder = (ShortUserCheckableItem.ViewHolder) viewHolder;
					return new ArrayList<View>() {{
						add(holder.constraintLayout);
						add(holder.checkBox);
					}};
				}
				return null;
			}
		}).addEventHook(new ItemClickHook() {
			@Override
			public void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
				AdapterRow adapterRow = (AdapterRow) item;

				if (adapterRow instanceof ShortUserExtendedItem) {
					startActivity(ProfileActivityImpl.createIntent(getHostContext(), adapterRow.getIdentifier()));
				}
			}

			@Override
			public View getClickView(RecyclerView.ViewHolder viewHolder) {
				if (viewHolder instanceof ShortUserExtendedItem.ViewHolder) {
					return ((ShortUserExtendedItem.ViewHolder) viewHolder).constraintLayout;
				}

				return null;
			}
		});

		endlessScrollListener = new EndlessScrollListener(loadingAdapter) {
			@Override
			public void onLoadMore() {
				// Posted so that the adapter change happens outside the scroll callback, not while
				// the RecyclerView is dispatching the scroll.
				recyclerView.post(() -> loadNextPage());
			}

			private void loadNextPage() {
				// Clearing first keeps at most one footer in the loading section. loadPage(false)
				// then asks the view model for the next page.
				loadingAdapter.clear();
				loadingAdapter.add(new ReceiptItemBase[]{new ReceiptFooterItem()});
				((TrackedItemsViewModel) viewModel).loadPage(false);
			}
		};

		recyclerView.addOnScrollListener(endlessScrollListener);
		recyclerView.setAdapter(itemAdapter);

		scheduleRefresh(recyclerView, autoPlayManager, itemAdapter, userAdapter, headerAdapter, extraAdapter);
		observeAdapter(recyclerView, autoPlayManager, itemAdapter, userAdapter, headerAdapter, extraAdapter);
	}

	/**
	 * Returns 3 (a divider below the row) for positions inside the computed user range and 0
	 * elsewhere. Example: header 1, users 10, extra 0, loading 1 gives an upper bound of
	 * 1+10-0-1=10, so positions 1 through 9 get 3.
	 */
	private long computeItemId(int listSize, int position) {
		int headerSize = headerAdapter.size();
		int userSize = userAdapter.size();
		int extraSize = extraAdapter.size();
		int loadingSize = loadingAdapter.size();

		return position >= headerSize && position < headerSize + userSize - extraSize - loadingSize ? 3 : 0;
	}

	/**
	 * Scrolls the chip strip to its last chip, whose index is size - 1. For example, three chips
	 * scroll to position 2. Nothing happens when there are no chips.
	 */
	private void scrollChipsToEnd() {
		int size = selectedUserAdapter.size();

		if (chipsRecyclerView != null && size > 0) {
			chipsRecyclerView.smoothScrollToPosition(--size);
		}
	}

	/**
	 * SELECT shows checkable rows and a toolbar with progress and a title. INLINE_SEARCH shows
	 * extended rows that open profiles and hides the toolbar.
	 */
	public enum Mode {
		SELECT,
		INLINE_SEARCH
	}
}
