/*
 * Shows a leaderboard as a vertical list with pull-to-refresh, for the level and context id that
 * newInstance puts into the fragment's arguments. restoreState builds an adapter over header,
 * item, footer and empty sections, a scroll helper and a click handler that opens the tapped
 * user's profile. createViewModel reads the arguments, builds the view model through a factory,
 * starts loading and observes the leaders, loadingMore, isLoading2 and errorMessage values. Each
 * leaders list becomes ranked items, with the current user's row highlighted, diffed into the item
 * section; setFilter changes the period and reloads.
 */
package dk.torvador.app.ui.scoreboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.profile.ProfileActivityImpl;
import dk.torvador.app.ui.scoreboard.adapters.ScoreboardItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterRow;
import unnamed.AppAuxLongFactory;
import unnamed.AutoPlayManager;
import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DefaultReceiptItem;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.KeyUtils;
import unnamed.LeaderboardViewModel;
import unnamed.PreferenceStore2;
import unnamed.ReceiptItemBase;
import unnamed.ShortUser;
import unnamed.StatsPeriod;
import unnamed.TopicViewModel;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

public class ScoreboardFragment extends BaseImageFragment implements SwipeRefreshLayout.OnRefreshListener, AbstractToolbarActivity.TransitionCallback {

	/**
	 * Both argument keys are built from the class's simple name; newInstance writes them and
	 * createViewModel reads them back with the same keys.
	 */
	private static final String typeArgKey = KeyUtils.buildKeyName(ScoreboardFragment.class.getSimpleName(), "TYPE");
	private static final String contextIdArgKey = KeyUtils.buildKeyName(ScoreboardFragment.class.getSimpleName(), "CONTEXT_ID");

	@BindView(R.id.recyclerView) RecyclerView recyclerView;
	@BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

	private ItemAdapter<AdapterRow> adapter;
	private AutoPlayManager scrollHelper;

	private ItemList<ScoreboardItem> itemSection;
	private ItemList<ReceiptHeaderItem> headerSection;
	private ItemList<DefaultReceiptItem> footerSection;
	private ItemList<ReceiptItemBase> emptySection;

	public static ScoreboardFragment newInstance(final LeaderboardViewModel.Level level, final long contextId) {
		final ScoreboardFragment fragment = new ScoreboardFragment();
		final Bundle args = new Bundle();
		args.putSerializable(typeArgKey, level);
		args.putLong(contextIdArgKey, contextId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final int getLayoutId() { return R.layout.fragment_scoreboard; }

	@Override
	public final void restoreState(final Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);

		final Context context = getHostContext();
		swipeRefreshLayout.setColorSchemeColors(
				ContextCompat.getColor(context, R.color.color_primary),
				ContextCompat.getColor(context, R.color.color_primary_dark));
		swipeRefreshLayout.setOnRefreshListener(this);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false));
		itemSection = new ItemList<>();
		headerSection = new ItemList<>();
		footerSection = new ItemList<>();
		emptySection = new ItemList<>();
		adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
			add(headerSection);
			add(itemSection);
			add(footerSection);
			add(emptySection);
		}}, null);
		recyclerView.setAdapter(adapter);
		// The scroll helper is built here but not attached; it is handed to scheduleRefresh,
		// observeAdapter and refreshAdapter along with the sections.
		scrollHelper = AutoPlayManager
		.with(context)
			.configure()
				.setItemIdResolver(this::computeItemId)
			.build();

		// The listener returns true when it handled the click and false otherwise.
		adapter.clickListener = this::onItemClicked;

		scheduleRefresh(recyclerView, scrollHelper, adapter, itemSection, headerSection, footerSection);
		observeAdapter(recyclerView, scrollHelper, adapter, itemSection, headerSection, footerSection);
	}

	/**
	 * listSize is not used; position is tested against the section sizes instead. With one header,
	 * ten items, one footer and an empty emptySection the range is 1 <= position < 1+10-1-0 = 10,
	 * so positions 1 to 9 give 3 and position 0 and positions from 10 on give 0.
	 */
	private long computeItemId(final int listSize, final int position) {
		final int headerSize = headerSection.size();
		final int listsSize = itemSection.size();
		final int footerSize = footerSection.size();
		final int emptySize = emptySection.size();
		final boolean inList = position>=headerSize && position<headerSize+listsSize-footerSize-emptySize;
		return (inList) ? 3L : 0L;
	}

	private boolean onItemClicked(final View view, final SectionBase section, final AdapterRow item, final int pos) {
		// Only leaderboard rows open a profile; header, footer and empty rows report the click as
		// not handled.
		if (item instanceof ScoreboardItem) {
			final ScoreboardItem scoreboardItem = (ScoreboardItem) item;
			startActivity(ProfileActivityImpl.createIntent(getHostContext(), scoreboardItem.getIdentifier()));
			return true;
		}
		return false;
	}

	@Override
	public final BaseViewModel createViewModel() {
		super.createViewModel();
		final Bundle args = getArguments();
		final Activity activity = getActivity();
		// Without arguments or an attached activity no view model is created and null is returned.
		if (args!=null && activity!=null) {
			final LeaderboardViewModel.Level level = (LeaderboardViewModel.Level) args.getSerializable(typeArgKey);
			final long contextId = args.getLong(contextIdArgKey);
			final AppAuxLongFactory factory = new AppAuxLongFactory(activity.getApplication(), level, contextId);
			// The factory carries the application, level and context id; the TopicViewModel class
			// is requested but stored as a LeaderboardViewModel.
			final LeaderboardViewModel model = ViewModelProviders.of(this, factory).get(TopicViewModel.class);
			// Loading starts before the observers are added; LiveData hands an observer its latest
			// value once it becomes active, so a result posted in between still reaches
			// showScoreboard.
			model.refresh();
			// The lambda keeps model so showScoreboard can read its current period for every list
			// it receives.
			model.leaders.observe(this, (scoreboardEntries) -> showScoreboard(model, scoreboardEntries));
			model.loadingMore.observe(this, this::onEmptyStateChanged);
			model.isLoading2.observe(this, this::observeRefreshing);
			model.errorMessage.observe(this, this::showError);
			return model;
		} else {
			return null;
		}
	}

	@Override
	public void onEnd() {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onRefresh() {
		final LeaderboardViewModel model = (LeaderboardViewModel) viewModel;
		model.refresh();
	}

	private void showScoreboard(final LeaderboardViewModel model, final List<ShortUser> scoreEntries) {
		if (scoreEntries==null) {
			return;
		}
		final List<ScoreboardItem> scoreboardItems = new ArrayList<>();
		final int actSize = scoreEntries.size();
		for (int i = 0; i < actSize; i++) {
			// Ranks are 1-based: the entry at index 0 gets rank 1, index 4 rank 5.
			final ScoreboardItem scoreboardListItem = new ScoreboardItem(scoreEntries.get(i), i + 1, model.period);
			final PreferenceStore2 config = getDataComponent();
			// When there is no data component the highlighted flag is left as the item set it;
			// otherwise only the entry whose id equals the stored "own_id" is highlighted.
			if (config!=null) {
				scoreboardListItem.highlighted = scoreEntries.get(i).getId()==config.getRequiredLong("own_id");
			}
			scoreboardItems.add(scoreboardListItem);
		}
		swipeRefreshLayout.setRefreshing(false);
		// 0 means the list is at its top and -1 that no row is visible; in both cases the list is
		// scrolled back to the top after the update.
		int vis = 0;
		if (recyclerView!=null && recyclerView.getLayoutManager()!=null) {
			final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
			vis = manager.findFirstVisibleItemPosition();
		}
		ListDiffer.set(itemSection, scoreboardItems);
		// The empty section is invalidated after every new list, since whether the list is empty
		// may have changed.
		emptySection.invalidate();
		refreshAdapter(recyclerView, scrollHelper, adapter, itemSection, headerSection, footerSection);
		if (vis <= 0) {
			recyclerView.post(this::scrollToTop);
		}
	}

	private void onEmptyStateChanged(final Boolean loadingMore) {
		// A null value and false are both ignored; only true invalidates the empty section.
		if (loadingMore==null) {
			return;
		}
		if (loadingMore) {
			emptySection.invalidate();
		}
	}

	private void observeRefreshing(final Boolean refreshing) {
		if (refreshing==null) {
			return;
		}
		// The change is posted so it runs on the layout's own message queue after the current
		// pass.
		swipeRefreshLayout.post(() -> setRefreshingState(refreshing));
	}

	private void setRefreshingState(final Boolean refreshing) {
		// The view binding's unbind nulls swipeRefreshLayout, so a posted update that arrives
		// later is dropped.
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(refreshing);
		}
	}

	private void showError(final String message) {
		if (message==null) {
			return;
		}
		showToast(message, Toast.LENGTH_LONG);
	}

	private void scrollToTop() {
		// Guards against a scroll posted before the view binding cleared recyclerView.
		if (recyclerView!=null) {
			recyclerView.scrollToPosition(0);
		}
	}

	/**
	 * The new period is stored on the view model before refresh, so the reload and the items built
	 * from its result both use it.
	 */
	public final void setFilter(final StatsPeriod period) {
		final LeaderboardViewModel model = (LeaderboardViewModel) viewModel;
		model.period = period;
		model.refresh();
	}
}
