/*
 * Shows the users who liked one post in a paged list with pull-to-refresh. The post id comes from
 * the launch Intent, so initHelper must store it before createViewModel hands it to the
 * IssueViewModel factory, starts the first load and subscribes to three LiveData streams. Emitted
 * likes go to showLikes, which diffs them into the like section. The reachedEnd stream decides
 * whether the endless scroll listener may ask for more, and error messages become long toasts. The
 * adapter stacks four sections in a fixed order: header, likes, status, and a loading footer that
 * appears when a page is requested.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.post.adapter.LikeItem;
import dk.torvador.app.ui.profile.ProfileActivityImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterRow;
import unnamed.AutoPlayManager;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DefaultReceiptItem;
import unnamed.EndlessScrollListener;
import unnamed.GroupChannelFactory;
import unnamed.IssueLike;
import unnamed.IssueViewModel;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.ReceiptFooterItem;
import unnamed.ReceiptItemBase;
import unnamed.RecyclerViewUtils;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

/**
 * Registers itself as the swipe layout's refresh listener, so a pull-down gesture reaches
 * onRefresh, which asks the view model to reload from the start.
 */
public class LikesActivity extends AbstractToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    /*
     * CONSTANTS
     */

    private static final String extraPostId = KeyUtils.buildKeyName("LikesActivity", "POST_ID");


    /*
     * BINDING
     */

    @BindView(R.id.likes_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.likes_recycler_view)
    RecyclerView recyclerView;


    /*
     * ADAPTER ITEMS
     */

    // SECTIONS
    private ItemList<ReceiptHeaderItem> headerSection;
    /**
     * Holds one LikeItem per IssueLike from the latest emission. showLikes replaces its whole
     * content through ListDiffer rather than appending.
     */
    private ItemList<LikeItem> likeSection;
    /**
     * Holds the single DefaultReceiptItem added in setupContentView, placed below the likes.
     */
    private ItemList<DefaultReceiptItem> statusSection;
    /**
     * Holds at most one ReceiptFooterItem while a further page is being fetched. The endless
     * scroll listener is built on this section.
     */
    private ItemList<ReceiptItemBase> loadingSection;

    // OTHER
    private EndlessScrollListener endlessScrollListener;


    /*
     * RECEIVED DATA
     */

    private long postId;


    /*
     * INIT
     */

    public static Intent newIntent(Context context, long postId) {
        // The extra key is namespaced through KeyUtils, and initHelper reads it back with the same
        // constant.
        Intent intent = new Intent(context, LikesActivity.class);
        intent.putExtra(extraPostId, postId);
        return intent;
    }

    @Override
    public final void initHelper(Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);
        // Only a missing extras Bundle is rejected. If extras exist without the post id key,
        // getLong falls back to 0 and that becomes postId.
        if (getIntent().getExtras() == null) {
            throw new RuntimeException("No extras passed");
        }
        postId = getIntent().getExtras().getLong(extraPostId);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_likes;
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        setMenuRes(R.string.title_likes);
        applyBackwardDefaults();

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.refresh_first),
                ContextCompat.getColor(this, R.color.refresh_second)
        );
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerViewUtils.disableChangeAnimations(recyclerView);

        likeSection = new ItemList<>();
        headerSection = new ItemList<>();
        statusSection = new ItemList<>();
        loadingSection = new ItemList<>();

        // Section order fixes adapter positions: the header row comes first, then every like, then
        // the status row, then any footer. resolveViewType depends on this order.
        ItemAdapter<AdapterRow> adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(headerSection);
            add(likeSection);
            add(statusSection);
            add(loadingSection);
        }}, null);
        recyclerView.setAdapter(adapter);

        // The header and status rows exist before any data arrives, so an empty result still shows
        // both.
        headerSection.add(new ReceiptHeaderItem());
        statusSection.add(new DefaultReceiptItem());

        // The resolver tells the auto-play manager which positions count as the like group, type
        // 3, and which do not, type 0.
        AutoPlayManager autoPlayManager = AutoPlayManager.create(this)
                .useDefaults()
                .setViewTypeResolver(this::resolveViewType)
                .build();


        // Re-check the visible items whenever the adapter content changes
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only insertions, removals and moves trigger a visibility re-check.
            // onItemRangeChanged is not overridden, so in-place item updates leave the manager's
            // state untouched.
            @Override
            public final void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                autoPlayManager.checkVisibility(recyclerView);
            }

            @Override
            public final void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                autoPlayManager.checkVisibility(recyclerView);
            }

            @Override
            public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                autoPlayManager.checkVisibility(recyclerView);
            }
        });

        // Every adapter click goes through onLikeItemClick, which only acts on like rows.
        adapter.clickListener = this::onLikeItemClick;

        // The listener watches scrolling and calls onLoadMore near the end of the list. The
        // loading and finished flags, set in showLikes and updateLoading, gate how often it fires.
        endlessScrollListener = new EndlessScrollListener(loadingSection) {
            @Override
            public final void onLoadMore() {
                // Posting runs the adapter change after the current scroll callback returns,
                // because RecyclerView rejects adapter updates made during a scroll callback.
                recyclerView.post(this::loadMoreItems);
            }

            private void loadMoreItems() {
                // Show progress bar
                loadingSection.clear();
                // Clearing first keeps the footer to a single row even if onLoadMore fires again
                // before the next page lands.
                loadingSection.add((ReceiptItemBase) new ReceiptFooterItem());
                // Load more likes
                ((IssueViewModel) viewModel).loadMore();
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Returns 3 for positions from headerSize up to, but not including, headerSize + likeSize −
     * statusSize − loadingSize, and 0 for every other position. Example: 1 header, 5 likes, 1
     * status row and no footer give a bound of 1 + 5 − 1 − 0 = 5. Positions 1 to 4 then return 3,
     * while position 0 and positions 5 onward return 0.
     */
    private long resolveViewType(int viewType, int position) {
        int headerSize = headerSection.size();
        int likeSize = likeSection.size();
        int statusSize = statusSection.size();
        int loadingSize = loadingSection.size();

        // Return the view type for the following groups
        boolean isCommentGroup =
                (position >= headerSize) &&
                        (position < headerSize + likeSize - statusSize - loadingSize);

        if (isCommentGroup) {
            return 3L;
        } else {
            return 0L;
        }
    }

    /**
     * Makes the toolbar's back action behave exactly like the system back key.
     */
    @Override
    public void onBackwardActionClick(View v) {
        super.onBackwardActionClick(v);

        // Call the system Back button
        onBackPressed();
    }

    /**
     * Opens the liker's profile using the row's userId and returns true for like rows. Header,
     * status and footer rows fall through and return false.
     */
    private boolean onLikeItemClick(View view, SectionBase parent, AdapterRow row, int position) {
        if (row instanceof LikeItem) {
            startActivity(ProfileActivityImpl.createIntent(this, ((LikeItem) row).userId));
            return true;
        }

        return false;
    }


    /*
     * SWIPE REFRESH
     */

    @Override
    public final void onRefresh() {
        ((IssueViewModel) viewModel).reload();
    }


    /*
     * VIEW MODEL
     */

    @Override
    public final BaseViewModel createViewModel() {
        // postId must already be set by initHelper at this point. ViewModelProviders hands back
        // the same IssueViewModel after a configuration change, so the reload below also runs
        // again on every recreation of the activity.
        super.createViewModel();

        // Create the ViewModel through a factory that takes the Application and the post id
        IssueViewModel viewModel = ViewModelProviders
                .of(this, new GroupChannelFactory(getApplication(), postId))
                .get(IssueViewModel.class);

        // Load
        viewModel.reload();

        // Observe
        viewModel.issues.observe(this, this::showLikes);
        // A true reachedEnd stops further page requests, and a false one allows them again.
        viewModel.reachedEnd.observe(this, this::updateLoading);
        viewModel.errorMessage.observe(this, this::showMessage);

        // Return
        return viewModel;
    }


    /*
     * VIEW MODEL OBSERVERS
     */

    private void showLikes(List likes) {
        // A null emission is ignored, leaving the current list, spinner and footer as they are.
        if (likes == null) return;

        // Map likes to items
        List<LikeItem> items = new ArrayList<>();
        for (Object obj : likes) {
            // The list is raw, so each element is cast. An element that is not an IssueLike throws
            // ClassCastException here.
            IssueLike like = (IssueLike) obj;
            items.add(new LikeItem(like));
        }

        // Finished loading
        swipeRefreshLayout.setRefreshing(false);
        // The footer is removed before the diff so the new likes are never followed by a stale
        // progress row.
        loadingSection.clear();

        // Update list
        ListDiffer.set(likeSection, items);

        // Finished loading
        endlessScrollListener.loading = false;
    }

    /**
     * A null value is ignored. When the end is reached, the finished flag stops the listener and
     * any footer left from the last request is removed.
     */
    private void updateLoading(Boolean reachedEnd) {
        if (reachedEnd == null) return;

        if (reachedEnd) {
            endlessScrollListener.finished = true;
            loadingSection.clear();
        } else {
            // Resetting finished lets scrolling fetch pages again, for example after a reload that
            // did not reach the end.
            endlessScrollListener.finished = false;
        }
    }

    private void showMessage(String message) {
        // A null message produces no toast.
        if (message == null) return;

        showToast(message, Toast.LENGTH_LONG);
    }

}
