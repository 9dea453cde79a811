/*
 * Shows an activity feed as a paged, pull-to-refresh list with a summary panel of issue, comment
 * and like counts. restoreState wires the views, four item sections (header, activity, empty,
 * footer) in one adapter and an endless-scroll listener; createViewModel starts a
 * PagedListViewModel and observes its items, counters, end flag and refreshing flag. Swipes call
 * refresh and scrolling to the end calls loadMore, while the view model's LiveData drives
 * loadItems and the panel. The footer section holds the loading row, cleared when items arrive or
 * the end is reached.
 */
package dk.torvador.app.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.activity.adapters.ActivityItem;
import dk.torvador.app.ui.activity.common.ActivityPanelWrapper;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityEntry;
import unnamed.AdapterRow;
import unnamed.AutoPlayManager;
import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DefaultReceiptItem;
import unnamed.EndlessScrollListener;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.PagedListViewModel;
import unnamed.ReceiptFooterItem;
import unnamed.ReceiptItemBase;
import unnamed.RecyclerViewUtils;
import unnamed.ToolbarContainer;
import unnamed.UserStats;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

/**
 * <p>
 * Use the {@link ActivityFragment#newInstance} factory method to create an instance of this
 * fragment.
 */
public class ActivityFragment extends BaseImageFragment implements
        SwipeRefreshLayout.OnRefreshListener, AbstractToolbarActivity.TransitionCallback {

    /**
     * Argument key for whether this fragment puts its summary panel into the host toolbar.
     */
    private static final String injectToolbarKey = KeyUtils.buildKeyName("ActivityFragment", "INJECT_TOOLBAR");
    /**
     * One adapter over the four sections; row positions run header, activity, empty, footer in the
     * order added in restoreState.
     */
    private ItemAdapter<AdapterRow> adapter;
    private ItemList<ActivityItem> activityItems;
    private ItemList<DefaultReceiptItem> emptyItems;
    private ItemList<ReceiptHeaderItem> headerItems;
    private ItemList<ReceiptItemBase> footerItems;
    /**
     * Built with getSpanType as its span size provider and passed with the sections to
     * scheduleRefresh, observeAdapter and refreshAdapter.
     */
    private AutoPlayManager sectionDecorator;
    /**
     * Its loading flag is set by onLoadingChanged from the reachedEnd value and cleared in
     * loadItems.
     */
    private EndlessScrollListener loadMoreListener;
    private ActivityPanelWrapper panelWrapper;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The flag goes into the arguments bundle so it survives fragment recreation; restoreState
     * reads it back.
     */
    public static ActivityFragment newInstance(boolean injectToolbar) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(injectToolbarKey, injectToolbar);
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean initialized = false;

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Context context = this.getContext();
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context,R.color.primary),
                ContextCompat.getColor(context,R.color.primary_dark)
        );
        swipeRefreshLayout.setOnRefreshListener(this);
        panelWrapper = new ActivityPanelWrapper(context);
        Bundle args = this.getArguments();
        // Missing arguments count as false, so a fragment not made with newInstance keeps its
        // panel out of the toolbar.
        boolean injectToolbar = args != null && args.getBoolean(injectToolbarKey);
        if (injectToolbar) {
            ToolbarContainer toolbarContainer = this.toolbarContainer;
            // Without a toolbar container the injection is skipped and the panel stays unattached.
            if (toolbarContainer != null) {
                toolbarContainer.setToolbarView(panelWrapper.container);
                toolbarContainer.setMenuRes(R.menu.mine);
                toolbarContainer.hideToolbar();
            }
        }
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        RecyclerViewUtils.disableChangeAnimations(this.recyclerView);

        this.activityItems = new ItemList<>();
        this.headerItems = new ItemList<>();
        this.emptyItems = new ItemList<>();
        this.footerItems = new ItemList<>();

        // Section order here fixes row order; getSpanType relies on headerItems coming first.
        this.adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(headerItems);
            add(activityItems);
            add(emptyItems);
            add(footerItems);
        }}, null);
        recyclerView.setAdapter(this.adapter);

        sectionDecorator = AutoPlayManager.from(this.getContext()).builder()
                .setSpanSizeProvider(this::getSpanType)
                .build();
        ItemList<ReceiptItemBase> footerItems = this.footerItems;
        // The anonymous listener uses the local footerItems, the same list the adapter shows, for
        // its loading row.
        this.loadMoreListener = new EndlessScrollListener(footerItems) {

            @Override
            public final void onLoadMore() {
                if (recyclerView == null) {
                    return;
                }
                // Posted so the list change happens after the current scroll callback rather than
                // inside it.
                recyclerView.post(this::reloadFooter);
            }

            private void reloadFooter() {
                // Clearing first keeps a single footer row across repeated load-more calls; then
                // the view model is asked for the next page.
                footerItems.clear();
                footerItems.add(new ReceiptFooterItem());
                ((PagedListViewModel)viewModel).loadMore();
            }
        };
        recyclerView.addOnScrollListener(this.loadMoreListener);
        this.scheduleRefresh(this.recyclerView, this.sectionDecorator, this.adapter, this.activityItems, this.headerItems, this.emptyItems);
        this.observeAdapter(this.recyclerView, this.sectionDecorator, this.adapter, this.activityItems, this.headerItems, this.emptyItems);

    }

    /**
     * Returns 0 for rows outside the body window and 3 inside it, with the upper bound at
     * header+body-empty-footer: with 1 header, 10 activity, 0 empty and 0 footer rows, positions 1
     * to 10 get 3 and positions 0 and 11 onward get 0.
     */
    private long getSpanType(int index, int position) {
        int header = this.headerItems.size();
        int body = this.activityItems.size();
        int empty = this.emptyItems.size();
        int footer = this.footerItems.size();
        if (position < header || position >= (header + body) - empty - footer) {
            return 0L;
        }
        return 3L;
    }

    /**
     * A null list is ignored, leaving the current rows and refresh spinner as they are.
     */
    private void loadItems(List<ActivityEntry> items) {
        if (items == null) {
            return;
        }
        this.swipeRefreshLayout.setRefreshing(false);
        List<ActivityItem> activityItems = new ArrayList<>();
        for(ActivityEntry entry : items) {
            activityItems.add(new ActivityItem(entry));
        }
        // Read before the list is replaced: 0 or below (at top, or nothing fully visible) means
        // the user was at the start, so the list is scrolled back to position 0 after the update.
        int firstVisiblePosition = RecyclerViewUtils.getFirstCompletelyVisiblePosition(this.recyclerView);
        ListDiffer.set(this.activityItems, activityItems);
        // The page has arrived, so the footer loading row is removed before the adapter refresh.
        this.footerItems.clear();
        refreshAdapter(this.recyclerView, this.sectionDecorator, this.adapter, this.activityItems, this.headerItems, this.emptyItems);
        if (firstVisiblePosition <= 0 && this.recyclerView != null) {
            this.recyclerView.post(this::scrollToTop);
        }
        // Re-arms the endless-scroll listener so the next scroll to the end can request another
        // page.
        this.loadMoreListener.loading = false;
    }

    private void bindSummary(UserStats summary) {
        if (summary == null) {
            return;
        }
        panelWrapper.setIssuesCount(summary.getIssues());
        panelWrapper.setCommentsCount(summary.getComments());
        panelWrapper.setLikesCount(summary.getLikes());
    }

    /**
     * Fed by reachedEnd: true marks the listener as loading and drops the footer row; false clears
     * the mark.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading == null) {
            return;
        }
        if (loading) {
            loadMoreListener.loading = true;
            footerItems.clear();
        } else {
            loadMoreListener.loading = false;
        }
    }

    private void onRefreshingChanged(Boolean refreshing) {
        if (refreshing == null) {
            return;
        }
        if (this.swipeRefreshLayout == null) {
            return;
        }
        // Posted to the layout's queue, and applyRefreshing checks the layout again because it may
        // be gone when the runnable runs.
        this.swipeRefreshLayout.post(() -> applyRefreshing(refreshing));
    }

    private void applyRefreshing(Boolean refreshing) {
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    private void scrollToTop() {
        if (this.recyclerView == null) {
            return;
        }
        this.recyclerView.scrollToPosition(0);
    }

    /**
     * Swipe gesture: the view model reloads, and new items and refreshing values come back through
     * the observers set up in createViewModel.
     */
    @Override
    public final void onRefresh() {
        ((PagedListViewModel)viewModel).refresh();
    }

    /**
     * Toolbar transition end; onCancel below runs the same scroll.
     */
    @Override
    public final void onEnd() {
        if (this.recyclerView == null) {
            return;
        }
        this.recyclerView.post(this::scrollToHeaderOffset);
    }

    private void scrollToHeaderOffset() {
        // getActivity is checked because the fragment may be detached by the time the posted
        // runnable runs, and getContext is needed for the resources.
        if (this.recyclerView == null || this.getActivity() == null) {
            return;
        }
        // Negated so smoothScrollBy moves toward the top; a 56px header_offset scrolls by -56.
        int headerOffset = -this.getContext().getResources().getDimensionPixelOffset(R.dimen.header_offset);
        this.recyclerView.smoothScrollBy(0, headerOffset);
    }

    @Override
    public final void onCancel() {
        if (this.recyclerView == null) {
            return;
        }
        // Runs the same offset scroll as onEnd, posted once with no further delay.
        this.recyclerView.post(this::scrollToHeaderOffsetDelayed);
    }

    private void scrollToHeaderOffsetDelayed() {
        if (this.recyclerView == null || this.getActivity() == null) {
            return;
        }
        int headerOffset = -this.getContext().getResources().getDimensionPixelOffset(R.dimen.header_offset);
        this.recyclerView.smoothScrollBy(0, headerOffset);
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();
        PagedListViewModel vm = ViewModelProviders.of(this, null).get(PagedListViewModel.class);
        vm.refresh();
        vm.items.observe(this, this::loadItems);
        vm.counters.observe(this, this::bindSummary);
        vm.reachedEnd.observe(this, this::onLoadingChanged);
        vm.refreshing.observe(this, this::onRefreshingChanged);
        return vm;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_activity;
    }
}
