/*
 * Shows the user's achievements as badge tiles in a two-column grid with pull-to-refresh.
 * restoreState sets up the refresh colours, the grid, an optional highlight decoration and an
 * adapter over header, content, footer and placeholder sections, with a span lookup that widens
 * some rows to both columns. createViewModel subscribes to the view model's achievement list and
 * error message and starts the first load, and a swipe calls refresh again. Each list that arrives
 * is turned into gold, silver or bronze badge items and diffed into the content section; an error
 * stops the spinner and shows a long toast.
 */
package dk.torvador.app.ui.scoreboard;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.Achievement;
import unnamed.GoldBadgeItem;
import unnamed.SilverBadgeItem;
import unnamed.BronzeBadgeItem;
import unnamed.AchievementsViewModel;
import unnamed.AdapterRow;
import unnamed.AutoPlayManager;
import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DefaultReceiptItem;
import unnamed.HeaderItem;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.ReceiptItemBase;
import unnamed.ReceiptPlaceholderItem;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

public class AchievementsFragment extends BaseImageFragment implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.recyclerAchievements) RecyclerView recyclerView;
	@BindView(R.id.swipeRefreshAchievements) SwipeRefreshLayout swipeRefreshLayout;

	private ItemList<AdapterRow> contentSection;
	private ItemList<ReceiptHeaderItem> headerSection;
	private ItemList<DefaultReceiptItem> footerSection;
	private ItemList<ReceiptItemBase> placeholderSection;

	@Override
	public int getLayoutId() { return R.layout.fragment_achievements; }

	@Override
	public void restoreState(final Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);

		final Context context = getHostContext();
		swipeRefreshLayout.setColorSchemeColors(
				ContextCompat.getColor(context, R.color.color_primary),
				ContextCompat.getColor(context, R.color.color_primary_dark));
		swipeRefreshLayout.setOnRefreshListener(this);

		// Two spans per row; rows that must be full width return 2 from the span lookup.
		final GridLayoutManager glManager = new GridLayoutManager(getHostContext(),2);
		final int edgePadding = getHostContext().getResources().getDimensionPixelOffset(R.dimen.list_padding_8dp);
		// The highlight decoration is attached only when the padding dimension resolves to a
		// non-zero pixel size.
		if (edgePadding!=0) {
			AutoPlayManager.with(getHostContext())
				.configure()
					.setPadding(edgePadding)
					.setColor(ContextCompat.getColor(getHostContext(),R.color.recycler_highlight_color))
					.setItemIdResolver(AchievementsFragment::computeItemId)
			.build().attachTo(recyclerView);
		}

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(glManager);

		contentSection = new ItemList<>();
		headerSection = new ItemList<>();
		footerSection = new ItemList<>();
		placeholderSection = new ItemList<>();
		// The order the sections are added sets their global positions: header first, then
		// content, footer and placeholder.
		final ItemAdapter mItemAdapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
			add(headerSection);
			add(contentSection);
			add(footerSection);
			add(placeholderSection);
		}}, null);

		((GridLayoutManager) glManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(final int position) {
				// && binds tighter than ||, so the size check only applies to the last content
				// row. Example: one header row, five achievements at positions 1 to 5 and the
				// footer at 6 gives spans 2, 1, 1, 1, 1, 2, 2, so the lone fifth badge fills the
				// whole row; with four achievements all four take one column each.
				boolean singleSpan =
						position==headerSection.getGlobalPosition(0)
						|| position==footerSection.getGlobalPosition(0)
						|| position==placeholderSection.getGlobalPosition(0)
						|| position==contentSection.getGlobalPosition(contentSection.size()-1) && contentSection.size()%2==1;
				return singleSpan ? 2 : 1;
			}
		});
		// Header and footer each hold one item, so index 0 of both exists when the span lookup
		// asks for its global position.
		headerSection.setItems(new ReceiptHeaderItem[] { new HeaderItem() });
		footerSection.setItems(new DefaultReceiptItem[] {new ReceiptPlaceholderItem()});

		recyclerView.setAdapter(mItemAdapter);

		scheduleRefresh(recyclerView, null, mItemAdapter, contentSection, headerSection, footerSection);
		observeAdapter(recyclerView, null, mItemAdapter, contentSection, headerSection, footerSection);
	}

	/**
	 * The last position gets 0 and every other position 3; with listSize 6, position 5 gives 0 and
	 * position 2 gives 3.
	 */
	private static long computeItemId(final int listSize, final int position) {
		return position==listSize-1 ? 0L : 3L;
	}

	@Override
	public BaseViewModel createViewModel() {
		super.createViewModel();
		final AchievementsViewModel model = ViewModelProviders.of(this, null).get(AchievementsViewModel.class);
		model.achievementsList.observe(this, this::showAchievements);
		model.errorMessage.observe(this, this::showMessage);
		// Starts the first load right after both observers are attached, so its result reaches
		// showAchievements.
		model.refresh();
		return model;
	}

	@Override
	public void onRefresh() {
		final AchievementsViewModel model = (AchievementsViewModel) viewModel;
		model.refresh();
	}

	private void showAchievements(final List<Achievement> achievements) {
		if (achievements==null) {
			return;
		}
		final List<AdapterRow> adapterItems = new ArrayList<>();
		final int achievementsSize = achievements.size();
		for (int position = 0; position < achievementsSize; position++) {
			final Achievement achievement = achievements.get(position);
			// Even indexes become gold and odd ones silver, except the final item of an odd-sized
			// list, which becomes bronze. Five achievements give gold, silver, gold, silver,
			// bronze; four give gold, silver, gold, silver. The bronze item is the same odd tail
			// that the span lookup stretches over both columns.
			if (position%2==0) {
				if (position == achievementsSize - 1 && achievementsSize%2!=0) {
					adapterItems.add(new BronzeBadgeItem(achievement));
				} else {
					adapterItems.add(new GoldBadgeItem(achievement));
				}
			} else {
				adapterItems.add(new SilverBadgeItem(achievement));
			}
		}

		swipeRefreshLayout.setRefreshing(false);
		// The first visible position is read before the diff is applied; 0 means the list is at
		// its top and -1 means no row is visible, and in both cases the list is sent back to the
		// top after the update.
		int vis = 0;
		if (recyclerView!=null && recyclerView.getLayoutManager()!=null) {
			// GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid set
			// in restoreState.
			final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
			vis = manager.findFirstVisibleItemPosition();
		}
		ListDiffer.set(contentSection, adapterItems);
		if (vis <= 0) {
			// Posting puts the scroll after the updates the diff has just queued.
			recyclerView.post(() -> scrollToTop());
		}
	}

	private void showMessage(final String message) {
		// Null messages are ignored, leaving the refresh spinner as it is.
		if (message==null) {
			return;
		}
		swipeRefreshLayout.setRefreshing(false);
		showToast(message, Toast.LENGTH_LONG);
	}

	private void scrollToTop() {
		// The view binding's unbind nulls recyclerView, so a posted scroll that runs after that
		// does nothing.
		if (recyclerView!=null) {
			recyclerView.scrollToPosition(0);
		}
	}
}
