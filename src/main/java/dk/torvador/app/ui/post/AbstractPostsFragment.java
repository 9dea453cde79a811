/*
 * Shows a vertical feed of posts in a RecyclerView container, with pull-to-refresh, endless
 * paging, and optional mission and winner cards merged in by subclass choice. restoreState builds
 * three item sections (posts, loading footer, error row) into one adapter and attaches the click
 * hooks. observeData subscribes to LiveData on the subclass's UserFeedViewModel, and each callback
 * either rebuilds the whole post section or patches one item in place. The first observeData call
 * waits until the page becomes visible unless FORCE_PREPARE_KEY is set; hasLoaded, pendingPrepare,
 * forcePrepare and forceObserved coordinate setUserVisibleHint and initViews so it runs at most
 * once per instance. Popup menus, dialogs and the manage-post activity result all end in view
 * model calls.
 */
package dk.torvador.app.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.adapters.LoadingErrorItem;
import dk.torvador.app.ui.imaging.ImageViewActivity;
import dk.torvador.app.ui.post.adapter.MissionItem;
import dk.torvador.app.ui.post.adapter.WinnersItem;
import dk.torvador.app.ui.post.adapter.post.vh.AbstractPostItemViewHolder;
import dk.torvador.app.ui.profile.ProfileActivityImpl;

import im.ene.toro.PlayerSelector;
import im.ene.toro.exoplayer.ToolbarState;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdapterItem;
import unnamed.AdminRoles;
import unnamed.AlertDialog2;
import unnamed.AutoPlayManager;
import unnamed.BaseImageFragment;
import unnamed.BasePostItem;
import unnamed.BaseViewModel;
import unnamed.BindingCallbacks;
import unnamed.Challenge;
import androidx.core.content.ContextCompat;
import unnamed.ConfirmationListener;
import unnamed.ContentCallbacks;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.EndlessScrollListener;
import unnamed.Identifiable;
import unnamed.ItemAdapter;
import unnamed.ItemClickFilter;
import unnamed.ItemClickHook;
import unnamed.PostData;
import unnamed.ItemList;
import unnamed.ItemRenderer;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.MixedPostItem;
import unnamed.PopupMenuWrapper;
import unnamed.Post;
import unnamed.PostViewTypes;
import unnamed.ReceiptFooterItem;
import unnamed.ReceiptItemBase;
import unnamed.RecyclerViewUtils;
import unnamed.PlainPostItem;
import unnamed.SortedMerger;
import unnamed.Toasts;
import unnamed.TripleIndexCodec;
import unnamed.User2;
import unnamed.UserFeedViewModel;
import unnamed.ShortUser;
import unnamed.SectionBase;

/**
 * 帖子
 * <p>
 * 作为图片、视频、图文的帖子基类，处理帖子业务逻辑
 * <p>
 * 第一次调用 {@link #observeData()} 的时机推迟到 {@link #setUserVisibleHint(boolean)} 为 {@code true} 时，
 * 除非参数里的 {@link #FORCE_PREPARE_KEY} 为 {@code true}。
 */
public abstract class AbstractPostsFragment<VH extends UserFeedViewModel> extends BaseImageFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        AbstractManagePostDialogFragment.ActionListener,
        PostViewTypes,
        ContentCallbacks,
        ItemRenderer,
        WinnersItem.ViewHolder.WinnerClickListener {

    /**
     * 为 {@code true} 时不延后初始化帖子，在 {@link #initViews()} 中立即执行
     * {@link #observeData()}
     */
    public static final String FORCE_PREPARE_KEY = KeyUtils.buildKeyName("AbstractPostsFragment",
            "FORCE_PREPARE_ON_VIEW_CREATED");

    /**
     * Request code sent with the manage-post activity so onActivityResult can tell its result
     * apart from others reaching this fragment.
     */
    private static final int REQUEST_CODE_MANAGE_POST = 9006;

    /**
     * Receives this fragment's resume and pause events; the feed items built in buildPostItems,
     * buildMissionItems and buildWinnerItems are all handed the shared set below.
     */
    public interface LifecycleListener {
        void onResume();

        void onPause();
    }

    /**
     * Forwards each onResume and onPause to every registered listener. Being a HashSet, a listener
     * added twice is still called once, and the call order is unspecified.
     */
    public static final class LifecycleListenerSet implements LifecycleListener {
        private final Set<LifecycleListener> listeners = new HashSet<>();

        public final void addListener(LifecycleListener listener) {
            listeners.add(listener);
        }

        public final void removeListener(LifecycleListener listener) {
            listeners.remove(listener);
        }

        @Override
        public final void onResume() {
            for (LifecycleListener listener : listeners) {
                listener.onResume();
            }
        }

        @Override
        public final void onPause() {
            for (LifecycleListener listener : listeners) {
                listener.onPause();
            }
        }
    }

    // 以下视图初始化顺序：
    // <container,swipeRefreshLayout>
    //    |
    //    V
    // <postItems,loadingItems,errorItems>
    //    |
    //    V
    // <adapter>

    @BindView(R.id.container)
    Container container;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Section holding mission, winner and post items in merged order; it is the first section in
     * the adapter, so item positions inside it need getGlobalPosition before notifying the
     * adapter. A new list is created on every restoreState.
     */
    public ItemList<Identifiable> postItems;
    /**
     * Section holding the ReceiptFooterItem shown while more posts load; it is also given to the
     * EndlessScrollListener, and onIncomingPosts and onEndReached clear it.
     */
    ItemList<ReceiptItemBase> loadingItems;
    /**
     * Set in onAttach from the parent fragment or activity; told onNegative when the list scrolls
     * with dy > 0 and onPositive when dy < 0, and nothing when dy is 0 or no callback was found.
     */
    ConfirmationListener scrollCallback;
    private ItemAdapter<Identifiable> adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Section holding the retry row; it gets one LoadingErrorItem while errorFlag is true and is
     * cleared on every non-null errorFlag value.
     */
    private ItemList<LoadingErrorItem> errorItems;
    /**
     * Becomes true on the first visible hint; after that, each visible hint reloads posts instead
     * of observing the view model again.
     */
    private boolean hasLoaded;
    /**
     * Set when the page becomes visible before it is resumed, so that the next initViews runs
     * observeData.
     */
    private boolean pendingPrepare;
    private boolean forcePrepare;
    /**
     * Makes the forced path in initViews run observeData only once, even if initViews runs again
     * for the same instance.
     */
    private boolean forceObserved;
    private LifecycleListenerSet lifecycleListeners;
    /**
     * Created without an explicit looper, so it posts to the looper of the thread that constructs
     * the fragment; used for the delayed player-selector updates and the footer scroll check.
     */
    private final Handler handler = new Handler();
    private Host contentHost;
    /**
     * Selector applied to the container after the 500 ms delays: DEFAULT while visible, NONE while
     * hidden, and null once the view is destroyed.
     */
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;

    @Override
    public void initPicker(Bundle savedInstanceState) {
        // Reads FORCE_PREPARE_KEY; with no arguments bundle, forcePrepare stays false and data
        // loading waits for visibility.
        super.initPicker(savedInstanceState);

        // 填充 forcePrepare 字段，它决定了是否延后初始化帖子
        Bundle arguments = getArguments();
        if (arguments != null) {
            forcePrepare = arguments.getBoolean(FORCE_PREPARE_KEY);
        }
        // Created here because onResume, onPause and the item builders use lifecycleListeners
        // without a null check.
        lifecycleListeners = new LifecycleListenerSet();
    }

    @Override
    public final void initViews() {
        super.initViews();

        // Runs observeData when setUserVisibleHint deferred it, or in forced mode the first time
        // only. For example, with forcePrepare true the first initViews observes and sets
        // forceObserved, and a later initViews skips; pendingPrepare is cleared so a deferred call
        // is consumed exactly once.
        if (pendingPrepare || (forcePrepare && !forceObserved)) {
            pendingPrepare = false;
            forceObserved = true;
            observeData();
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.app_textHintColor),
                ContextCompat.getColor(requireContext(), R.color.app_primaryColor));
        swipeRefreshLayout.setOnRefreshListener(this);

        Context context = requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // Children are returned to the pool when the list detaches from the window, which matters
        // when that pool is shared with the host.
        layoutManager.setRecycleChildrenOnDetach(true);

        // Reuses the host's pool only when a host exists and returns a non-null pool; otherwise
        // the container keeps its own.
        if (contentHost != null && contentHost.getRecycledViewPool() != null) {
            container.setRecycledViewPool(contentHost.getRecycledViewPool());
        }
        // Tells the RecyclerView that adapter content changes do not alter its own size, so item
        // updates skip re-measuring the list itself.
        container.setHasFixedSize(true);
        container.setLayoutManager(layoutManager);
        RecyclerViewUtils.disableChangeAnimations(container);

        int defaultOffset = requireContext().getResources().getDimensionPixelOffset(R.dimen.app_imagePickerItemHeight);
        // Auto-play is attached only when the dimension resolves to a non-zero pixel offset, which
        // then becomes the manager's offset.
        if (defaultOffset != 0) {
            Context context1 = requireContext();
            AutoPlayManager.from(context1)
                    .configure()
                    .setOffset(defaultOffset)
                    .build()
                    .attachTo(container);
        }

        // Fresh sections on every restoreState; the order given to the adapter puts posts first,
        // then the loading footer, then the error row, so the footer and retry row always sit
        // below the feed.
        postItems = new ItemList<>();
        loadingItems = new ItemList<>();
        errorItems = new ItemList<>();

        adapter = ItemAdapter.create(new ArrayList<SectionBase>() {
            {
                add(postItems);
                add(loadingItems);
                add(errorItems);
            }
        }, null);
        placeholder.attachAdapter(adapter);

        adapter.bindingCallbacks = new BindingCallbacks() {
            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
                super.onBindViewHolder(viewHolder, position, payloads);
                new StringBuilder()
                    .append("onBindViewHolder() called with: viewHolder = [")
                    .append(viewHolder)
                    .append("], position = [")
                    .append(position)
                    .append("], payloads = [")
                    .append(payloads)
                    .append("]");
            }

            @Override
            public final void onUnbindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                super.onUnbindViewHolder(viewHolder, position);
                new StringBuilder()
                    .append("unBindViewHolder() called with: viewHolder = [")
                    .append(viewHolder)
                    .append("], position = [")
                    .append(position)
                    .append("]");
            }
        };

        // This filter is paired with the next hook on the same labelTextView. filter returns false
        // only when the post is not FIXED and the signed-in user has a role in
        // AdminRoles.ADMIN_ROLES, which is the case in which the next hook opens the manage-post
        // screen.
        adapter.addEventHook(new ItemClickFilter() {
            @Override
            public final boolean filter(int position, ItemAdapter adapter, AdapterItem item) {
                BasePostItem postItem = (BasePostItem) (Identifiable) item;
                // ownUser may hold no value yet; then role is null and filter returns true.
                final User2 current = ((UserFeedViewModel) viewModel).ownUser.getValue();
                final User2.UserRole role = current != null ? current.getRoleEnum() : null;

                if (postItem.visibility != Post.PostStatus.FIXED && role != null) {
                    return !AdminRoles.ADMIN_ROLES.contains(role);
                }
                return true;
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AbstractPostItemViewHolder) {
                    return ((AbstractPostItemViewHolder) viewHolder).labelTextView;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                BasePostItem postItem = (BasePostItem) (Identifiable) item;
                final User2 current = ((UserFeedViewModel) viewModel).ownUser.getValue();
                final User2.UserRole role = current != null ? current.getRoleEnum() : null;

                if (postItem.visibility != Post.PostStatus.FIXED && role != null) {
                    if (AdminRoles.ADMIN_ROLES.contains(role)) {
                        // The post id is taken from slot ONE of the item identifier, the same slot
                        // used to encode post ids elsewhere in this class; the chosen action comes
                        // back through onActivityResult.
                        startActivityForResult(ManagePostActivity.newIntent(
                                requireContext(),
                                TripleIndexCodec.decode(postItem.getIdentifier(),
                                        TripleIndexCodec.TripleSlots.ONE),
                                postItem.visibility), REQUEST_CODE_MANAGE_POST);
                    }
                }
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AbstractPostItemViewHolder) {
                    return ((AbstractPostItemViewHolder) viewHolder).labelTextView;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                Identifiable provider = (Identifiable) item;
                startActivity(PostDetailsActivityImpl.newIntent(view.getContext(),
                        TripleIndexCodec.decode(provider.getIdentifier(),
                                TripleIndexCodec.TripleSlots.ONE)));
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AbstractPostItemViewHolder) {
                    return ((AbstractPostItemViewHolder) viewHolder).commentContainerLinearLayout;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                Identifiable provider = (Identifiable) item;
                // The item's sortKey is passed as the user id of the profile to open.
                startActivity(ProfileActivityImpl.createIntent(
                        requireContext(),
                        ((BasePostItem) provider).sortKey));
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AbstractPostItemViewHolder) {
                    return ((AbstractPostItemViewHolder) viewHolder).headerConstraintLayout;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                // Here expanded holds the liked flag and timestamp the like count, as
                // onPostLikesChanged shows. The tap flips the flag and moves the count by one
                // before the view model answers, e.g. liked with 5 likes becomes not liked with 4
                // likes, then setSticky is called with the new flag.
                BasePostItem postItem = (BasePostItem) (Identifiable) item;
                boolean expanded = postItem.expanded;
                long times = postItem.timestamp;
                postItem.expanded = !expanded;
                postItem.timestamp = expanded ? times - 1 : times + 1;
                // Only the tapped row is rebound; postUpdates later overwrites both fields through
                // onPostLikesChanged.
                adapter.notifyItemRangeChanged(position, 1, null);

                ((UserFeedViewModel) viewModel).setSticky(TripleIndexCodec.decode(postItem.getIdentifier(),
                                TripleIndexCodec.TripleSlots.ONE),
                        !expanded);
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AbstractPostItemViewHolder) {
                    return ((AbstractPostItemViewHolder) viewHolder).likeContainerLinearLayout;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                BasePostItem postItem = (BasePostItem) (Identifiable) item;
                // checked means a translation is shown (set by onPostInserted), so a second tap
                // hides it. Otherwise favorite marks a translation as pending and translatePost
                // starts it; onPostInserted later clears favorite and sets checked.
                if (postItem.checked) {
                    postItem.checked = false;
                } else {
                    postItem.favorite = true;
                    ((UserFeedViewModel) viewModel).translatePost(TripleIndexCodec.decode(postItem.getIdentifier(),
                            TripleIndexCodec.TripleSlots.ONE));
                }
                adapter.notifyItemRangeChanged(position, 1, null);
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AbstractPostItemViewHolder) {
                    return ((AbstractPostItemViewHolder) viewHolder).translateTextView;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                BasePostItem postItem = (BasePostItem) (Identifiable) item;
                PopupMenuWrapper popup = new PopupMenuWrapper(view.getContext(), view);
                Menu menu = popup.menu;

                // Each flag set on the post adds one entry with the id and label given here, and
                // the chosen entry is handled by onPostMenuItemSelected.
                if (postItem.deleted) {
                    menu.add(Menu.NONE, R.id.toga_locked, 0, R.string.app_postPin);
                }
                if (postItem.locked) {
                    menu.add(Menu.NONE, R.id.toga_deleted, 0, R.string.app_postUnpin);
                }
                if (postItem.hidden) {
                    menu.add(Menu.NONE, R.id.toga_hidden, 0, R.string.app_postDelete);
                }

                popup.menuItemClickListener = item1 -> onPostMenuItemSelected(postItem, item1);
                popup.popup.show();
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AbstractPostItemViewHolder) {
                    return ((AbstractPostItemViewHolder) viewHolder).menuImageView;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof LoadingErrorItem.ViewHolder) {
                    return ((LoadingErrorItem.ViewHolder) viewHolder).constraintLayout;
                }
                return null;
            }

            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                // Tapping the retry row shows the loading footer and refreshes; the row itself
                // stays until errorFlag changes, because only onErrorChanged clears errorItems.
                loadingItems.clear();
                loadingItems.add(new ReceiptItemBase[]{(ReceiptItemBase) new ReceiptFooterItem()});
                scheduleEmptyCheck();
                ((UserFeedViewModel) viewModel).refresh();
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                Identifiable provider = (Identifiable) item;

                if (contentHost != null) {
                    // Mission ids live in slot TWO of the identifier, unlike posts in slot ONE;
                    // without a host the tap does nothing.
                    contentHost.onMissionRespond(TripleIndexCodec.decode(provider.getIdentifier(),
                            TripleIndexCodec.TripleSlots.TWO));
                }
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof MissionItem.ViewHolder) {
                    return ((MissionItem.ViewHolder) viewHolder).respondTextView;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                String url = ((MissionItem) (Identifiable) item).imageUrl;
                // A null or empty imageUrl makes the avatar tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    startActivity(ImageViewActivity.newIntent(view.getContext(), url));
                }
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof MissionItem.ViewHolder) {
                    return ((MissionItem.ViewHolder) viewHolder).avatarImageView;
                }
                return null;
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                BasePostItem postItem = (BasePostItem) (Identifiable) item;
                // Only the local selected flag is toggled and the row rebound; no view model call
                // is made.
                postItem.selected = !postItem.selected;
                adapter.notifyItemRangeChanged(position, 1, null);
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AbstractPostItemViewHolder) {
                    return ((AbstractPostItemViewHolder) viewHolder).toggleButton;
                }
                return null;
            }
        });

        container.setAdapter(adapter);
        // The listener holds loadingItems. onIncomingPosts resets its loading flag, and
        // onEndReached switches paging off or on.
        scrollListener = new EndlessScrollListener(loadingItems) {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollCallback != null) {
                    if (dy > 0) {
                        scrollCallback.onNegative();
                    } else if (dy < 0) {
                        scrollCallback.onPositive();
                    }
                }
            }

            @Override
            public final void onLoadMore() {
                // Posting defers the footer change until after the current scroll callback, since
                // RecyclerView disallows adapter updates during one.
                container.post(this::refreshFooter);
            }

            // Shows the footer, schedules the scroll check so the footer can be revealed, and asks
            // the view model to refresh; onIncomingPosts then clears the footer.
            private void refreshFooter() {
                loadingItems.clear();
                loadingItems.add(new ReceiptItemBase[]{(ReceiptItemBase) new ReceiptFooterItem()});
                scheduleEmptyCheck();
                ((UserFeedViewModel) viewModel).refresh();
            }
        };
        container.addOnScrollListener(scrollListener);
        // Player selection stays off until 500 ms after setup; restorePlayerSelector then applies
        // whatever selector is stored at that moment.
        container.setPlayerSelector(null);
        handler.postDelayed(this::restorePlayerSelector, 500L);
    }

    /**
     * Reads playerSelector when it runs, so a visibility change within the delay decides which
     * selector is applied.
     */
    private void restorePlayerSelector() {
        if (container != null) {
            container.setPlayerSelector(playerSelector);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_MANAGE_POST) {
            // Only a RESULT_OK answer to this request code reaches onAction; this path calls
            // getExtras on data, so it needs a non-null result intent.
            if (resultCode == Activity.RESULT_OK) {
                AbstractManagePostDialogFragment.Action action = ManagePostActivity.getActionExtra(data);
                long id = ManagePostActivity.getPostIdExtra(data);
                onAction(id, action, data.getExtras());
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // 父 Fragment 或 Activity 实现了 ConfirmationListener 时，根据列表滚动方向回调它
        if (getParentFragment() instanceof ConfirmationListener) {
            scrollCallback = (ConfirmationListener) getParentFragment();
        } else if (getActivity() instanceof ConfirmationListener) {
            scrollCallback = (ConfirmationListener) getActivity();
        }

        // Found with the same precedence as scrollCallback: parent fragment first, then activity.
        // With neither, mission responses are dropped and no shared pool is used.
        if (getParentFragment() instanceof Host) {
            contentHost = (Host) getParentFragment();
        } else if (getActivity() instanceof Host) {
            contentHost = (Host) getActivity();
        }
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the view goes away so that any pending applyPlayerSelector or
        // restorePlayerSelector applies null rather than a playing selector.
        playerSelector = null;
        super.onDestroyView();
    }

    private void observeData() {
        UserFeedViewModel viewModel = (UserFeedViewModel) this.viewModel;
        // Missions are reloaded before the observers are attached; each LiveData then delivers its
        // current value, if it has one, once the fragment is active.
        viewModel.reloadMissions(true);

        // Observers use the fragment as owner, so they last until the fragment is destroyed.
        // missions feeds onFeedLoaded, wins feeds onPostsRefreshed, selectedPost feeds
        // onPostInserted, failedPost feeds onPostChanged and postUpdates feeds onPostLikesChanged.
        viewModel.posts.observe(this, this::onIncomingPosts);
        viewModel.missions.observe(this, this::onFeedLoaded);
        viewModel.wins.observe(this, this::onPostsRefreshed);
        viewModel.selectedPost.observe(this, this::onPostInserted);
        viewModel.failedPost.observe(this, this::onPostChanged);
        viewModel.postUpdates.observe(this, this::onPostLikesChanged);
        viewModel.endReached.observe(this, this::onEndReached);
        viewModel.loading.observe(this, this::onRefreshingChanged);
        viewModel.errorFlag.observe(this, this::onErrorChanged);
        viewModel.actionDone.observe(this, this::onToastRequested);
        viewModel.errorMessage.observe(this, this::onMessage);
    }

    /**
     * 更新帖子列表视图
     */
    private void onIncomingPosts(List<PostData> userFeedItems) {
        if (userFeedItems == null) {
            return;
        }

        // Mission and winner values are read from the view model only when the subclass shows
        // them; otherwise null is passed and the builders return null for those lists.
        List<? extends Challenge> challengeItems = showsMissions() ?
                ((UserFeedViewModel) viewModel).missions.getValue() : null;

        List<? extends Challenge> topWinnerItems = showsWinners() ?
                ((UserFeedViewModel) viewModel).wins.getValue() : null;

        List<Identifiable> missionItems = buildMissionItems(challengeItems);
        List<Identifiable> winnerItems = buildWinnerItems(topWinnerItems);
        List<Identifiable> postItems1 = buildPostItems(userFeedItems);

        List<Identifiable> merged = SortedMerger.mergeSorted(missionItems, winnerItems, postItems1);

        LinearLayoutManager layoutManager = (LinearLayoutManager) container.getLayoutManager();
        // findFirstCompletelyVisibleItemPosition gives 0 only when the first row is fully shown,
        // and -1 when no row is. Only in the 0 case is the list pinned to the top after the diff,
        // so items added above stay visible; any other position keeps the user's place.
        int lastFirstVisibleItem = layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
        ListDiffer.set(postItems, merged);

        // Clearing the footer after the new list is set means the loading row disappears together
        // with the arrival of the page.
        loadingItems.clear();

        if (lastFirstVisibleItem == 0) {
            container.scrollToPosition(0);
        }

        // Lets the scroll listener fire onLoadMore again for the next page.
        scrollListener.loading = false;
    }

    /**
     * 帖子已添加
     *
     * @param itemData 帖子数据
     */
    private void onPostInserted(PostData itemData) {
        if (itemData == null) {
            return;
        }

        // positionOf returns an index local to the postItems section; getGlobalPosition below
        // turns it into an adapter position. For example, with no sections before it, both are
        // equal.
        int position = postItems.positionOf(TripleIndexCodec.encode(itemData.id(), TripleIndexCodec.TripleSlots.ONE));
        BasePostItem item = (BasePostItem) postItems.get(position);

        // The translated text is kept in url; checked shows it and favorite clears the pending
        // state set by the translate tap.
        item.url = itemData.textTranslation();
        item.checked = true;
        item.favorite = false;

        adapter.notifyItemRangeChanged(postItems.getGlobalPosition(position), 1, null);
    }

    /**
     * 帖子已改变
     *
     * @param itemData 帖子数据
     */
    private void onPostChanged(PostData itemData) {
        if (itemData == null) {
            return;
        }

        int position = postItems.positionOf(TripleIndexCodec.encode(itemData.id(), TripleIndexCodec.TripleSlots.ONE));
        BasePostItem item = (BasePostItem) postItems.get(position);

        // Refreshes every field that loadFrom copies from the new data, then rebinds only that
        // row.
        item.loadFrom(itemData);
        adapter.notifyItemRangeChanged(postItems.getGlobalPosition(position), 1, null);
    }

    /**
     * 刷新帖子的点赞状态和点赞数
     *
     * @param postItems 帖子
     */
    private void onPostLikesChanged(PostData postItems) {
        if (postItems == null) {
            return;
        }

        int position = this.postItems.positionOf(TripleIndexCodec.encode(postItems.id(), TripleIndexCodec.TripleSlots.ONE));
        BasePostItem item = (BasePostItem) this.postItems.get(position);

        // Overwrites the optimistic like state set by the like tap with the values from
        // postUpdates.
        item.expanded = postItems.isLiked();
        item.timestamp = postItems.likesCount();
        adapter.notifyItemRangeChanged(this.postItems.getGlobalPosition(position), 1, null);
    }

    /**
     * 控制列表滚动到底时是否加载下页
     */
    private void onEndReached(Boolean endReached) {
        if (endReached == null) {
            return;
        }

        // At the end of the feed paging stops and any leftover footer is removed. Before it,
        // paging goes on and the footer is left in place.
        if (endReached) {
            scrollListener.finished = true; // 不允许加载更多帖子
            loadingItems.clear();
        } else {
            scrollListener.finished = false;
        }
    }

    /**
     * 显示或隐藏下拉刷新指示器
     */
    private void onRefreshingChanged(Boolean loading) {
        if (loading == null) {
            return;
        }
        // Posted to the layout's queue instead of applied inline; setSwipeRefreshing skips if the
        // field is null by then.
        swipeRefreshLayout.post(() -> setSwipeRefreshing(loading));
    }

    private void setSwipeRefreshing(Boolean loading) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(loading);
        }
    }

    private void onErrorChanged(Boolean error) {
        if (error == null) {
            return;
        }

        // Cleared on every non-null value, so false removes the retry row; true also removes the
        // footer and adds one error item, e.g. a failed page load swaps the spinner row for the
        // retry row.
        errorItems.clear();

        if (error) {
            loadingItems.clear();
            errorItems.add(new LoadingErrorItem[]{new LoadingErrorItem()});
            scheduleEmptyCheck();
        }
    }

    private void onToastRequested(Boolean unused) {
        if (unused == null) {
            return;
        }

        // Only true shows the toast; false is ignored, and nothing shows while the fragment has no
        // context.
        if (unused) {
            String text = getString(R.string.app_requestSubmitted);
            Context context = getContext();
            if (context != null) {
                Toasts.makeText(context, text, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void onMessage(String message) {
        if (message == null) {
            return;
        }

        // showToast is inherited; a null message is ignored.
        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * 页面第一次可见时初始化帖子，之后每次可见都重新加载帖子
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Worked case: first visible, not forced and not yet resumed sets pendingPrepare so
        // initViews observes; first visible while resumed observes at once; in forced mode nothing
        // happens because initViews already observed; any later visible hint calls loadPosts.
        if (isVisibleToUser) {
            if (!hasLoaded) { // 为了不重复加载数据
                hasLoaded = true;

                if (!forcePrepare) { // 延后初始化帖子
                    if (!isResumed()) { // 等到 initViews() 再初始化帖子
                        pendingPrepare = true;
                    } else {
                        observeData();
                    }
                }
            } else {
                ((UserFeedViewModel) viewModel).loadPosts();
            }
        }

        // Hidden pages get PlayerSelector.NONE so no video in them is picked for playback.
        if (isVisibleToUser)
            playerSelector = PlayerSelector.DEFAULT;
        else
            playerSelector = PlayerSelector.NONE;

        // Each call posts its own delayed update; all of them apply the field's value at run time,
        // so the last visibility wins.
        handler.postDelayed(this::applyPlayerSelector, 500L);
    }

    private void applyPlayerSelector() {
        if (container != null) {
            container.setPlayerSelector(playerSelector);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listeners hear onResume after super.onResume, while onPause notifies them before
        // super.onPause.
        lifecycleListeners.onResume();
        UserFeedViewModel viewModel = (UserFeedViewModel) this.viewModel;
        // On the user's own profile, posts and missions are reloaded on every resume.
        if (viewModel.isOwnProfile) {
            viewModel.loadPosts();
            viewModel.loadMissions();
        }
    }

    @Override
    public final void onPause() {
        lifecycleListeners.onPause();
        super.onPause();
    }

    private boolean onPostMenuItemSelected(BasePostItem item, MenuItem menuItem) {
        // Returns true for the three menu ids handled here and false for any other id.
        switch (menuItem.getItemId()) {
            case R.id.toga_hidden: {
                final long postId = TripleIndexCodec.decode(item.getIdentifier(),
                        TripleIndexCodec.TripleSlots.ONE);
                // The listener passed to setPositiveButton calls onDeleteConfirmed with the
                // decoded post id.
                new AlertDialog2.Builder(requireContext())
                        .cancelable()
                        .setPositiveButton((dialog, which) -> onDeleteConfirmed(postId, dialog, which))
                        .setTitle(R.string.app_deleteDialogLabel)
                        .setPositiveButton(R.string.app_deleteDialogNegativeLabel)
                        .setMessage(R.string.app_postDelete)
                        .setNegativeButton(R.string.app_dialogCloseLabel)
                        .create().show();

                return true;
            }
            case R.id.toga_locked: {
                final long postId = TripleIndexCodec.decode(item.getIdentifier(),
                        TripleIndexCodec.TripleSlots.ONE);
                // The input starts with the post's current text; the input callback sends the
                // edited text to updateText through onEditConfirmed.
                AlertDialog2 dialog = new AlertDialog2.Builder(requireContext())
                        .cancelable()
                        .setInput(getString(R.string.app_editDialogHintLabel), item.text,
                                (d, i) -> onEditConfirmed(postId, d, i))
                        .setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                        .setMessage(R.string.app_sendEU)
                        .setNeutralButton(R.string.app_dialogCloseLabel)
                        .create();

                EditText editText = dialog.inputView;
                // inputView may be null; when present it is set up for multi-line, top-aligned
                // text without horizontal scrolling.
                if (editText != null) {
                    editText.setGravity(Gravity.TOP);
                    editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setHorizontalScrollBarEnabled(false);
                    editText.setSingleLine(false);
                }
                dialog.show();

                return true;
            }
            case R.id.toga_deleted: {
                final long postId = TripleIndexCodec.decode(item.getIdentifier(),
                        TripleIndexCodec.TripleSlots.ONE);

                // The listener passed to setPositiveButton calls onDismissConfirmed, which calls
                // markDone for the post.
                new AlertDialog2.Builder(requireContext())
                        .cancelable()
                        .setPositiveButton((dialog, which) -> onDismissConfirmed(postId, dialog, which))
                        .setTitle(R.string.app_raisePostDialogLabel)
                        .setPositiveButton(R.string.app_raisePostDialogNegativeLabel)
                        .setMessage(R.string.app_postUnpin)
                        .setNegativeButton(R.string.app_dialogCloseLabel)
                        .create().show();

                return true;
            }
        }

        return false;
    }

    /**
     * 编辑对话框回调
     *
     * @param postId 帖子ID
     * @param dialog 对话框
     * @param text   文本内容
     */
    private void onEditConfirmed(long postId, AlertDialog2 dialog, CharSequence text) {
        ((UserFeedViewModel) viewModel).updateText(postId, text.toString());
    }

    /**
     * 解锁对话框回调
     *
     * @param postId 帖子ID
     * @param dialog 对话框
     * @param which  对话框 Action
     */
    private void onDismissConfirmed(long postId, AlertDialog2 dialog, DialogAction which) {
        ((UserFeedViewModel) viewModel).markDone(postId);
    }

    /**
     * 删除对话框确定事件
     *
     * @param postId 帖子ID
     * @param dialog 对话框
     * @param which  对话框 Action
     */
    private void onDeleteConfirmed(long postId, AlertDialog2 dialog, DialogAction which) {
        ((UserFeedViewModel) viewModel).deletePost(postId);
    }

    private void scheduleEmptyCheck() {
        // Posted on the fragment's handler: a load-more answered after the view is gone finds no container, and
        // scrollToLastIfAtEnd then does nothing.
        handler.post(this::scrollToLastIfAtEnd);
    }

    /**
     * Does nothing unless the footer or the error row is present.
     */
    private void scrollToLastIfAtEnd() {
        if (container == null) {
            return;
        }

        if (loadingItems.size() == 0
                && errorItems.size() == 0) {
            return;
        }

        // Scrolls only when the last row is already visible, e.g. with 20 posts plus a footer (21
        // rows) and row 20 visible it smooth-scrolls to row 20, while if row 15 is the last
        // visible it leaves the list alone.
        int position = RecyclerViewUtils.getLastVisiblePosition(container);
        // if loadingReceiptItem is visible, let's scroll to it
        if (position == adapter.getItemCount() - 1) {
            container.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 构建帖子列表项
     *
     * @param items 帖子
     */
    private List<Identifiable> buildPostItems(List<PostData> items) {
        // Returns null for null input; otherwise one item per post in the same order.
        if (items == null) {
            return null;
        }
        List<Identifiable> result = new ArrayList<>();
        for (PostData item : items) {
            Post.ContentsType contentsType = item.contentsType();
            // The five media types get a MixedPostItem, which takes this as one more callback than
            // PlainPostItem; every other type gets a PlainPostItem.
            switch (contentsType) {
                case SINGLE_IMAGE:
                case MULTI_IMAGE:
                case SINGLE_VIDEO:
                case MULTI_VIDEO:
                case MIXED:
                    result.add(new MixedPostItem(item, this,
                            this, this, lifecycleListeners));
                    break;
                default:
                    result.add(new PlainPostItem(item, this,
                            this, lifecycleListeners));
                    break;
            }
        }
        return result;
    }

    /**
     * 构建任务列表项
     *
     * @param items 任务
     */
    private List<Identifiable> buildMissionItems(List<? extends Challenge> items) {
        // Returns null for null input; each challenge becomes a MissionItem in order.
        if (items == null) {
            return null;
        }
        List<Identifiable> result = new ArrayList<>();
        for (Challenge item : items) {
            result.add(new MissionItem(item, lifecycleListeners));
        }
        return result;
    }

    /**
     * 构建获奖者列表项
     *
     * @param items 任务
     */
    private List<Identifiable> buildWinnerItems(List<? extends Challenge> items) {
        // Returns null for null input; each winner card gets this fragment as its
        // WinnerClickListener, which leads to onWinnerClick.
        if (items == null) {
            return null;
        }
        List<Identifiable> result = new ArrayList<>();
        for (Challenge item : items) {
            result.add(new WinnersItem(item, this, lifecycleListeners));
        }
        return result;
    }

    /**
     * Pull-to-refresh passes false to reloadMissions, whereas observeData passes true.
     */
    @Override
    public final void onRefresh() {
        ((UserFeedViewModel) viewModel).reloadMissions(false);
    }

    /**
     * @param postIds 帖子ID列表
     */
    public final void onPostsRemoved(List<Long> postIds) {
        ((UserFeedViewModel) viewModel).setPinnedIds(postIds);
    }

    @Override
    public final void onAction(long postId,
                               AbstractManagePostDialogFragment.Action action,
                               Bundle data) {
        // The subclass sees every action first, both from the manage-post result and from the
        // dialog listener; returning true skips the default handling below.
        if (handleManageAction(postId, action, data)) {
            return;
        }
        // REGISTER and any action not listed change nothing; SKIP and FIX set the post status;
        // DELETE removes the post.
        switch (action) {
            case REGISTER:
                return;
            case SKIP:
                ((UserFeedViewModel) viewModel).changeStatus(postId, Post.PostStatus.SKIPPED);
                return;
            case FIX:
                ((UserFeedViewModel) viewModel).changeStatus(postId, Post.PostStatus.FIXED);
                return;
            case DELETE:
                ((UserFeedViewModel) viewModel).deletePost(postId);
                break;
            default:
                break;
        }
    }

    @Override
    public final String getUserName(long userId) {
        UserFeedViewModel viewModel = (UserFeedViewModel) this.viewModel;
        // Looks the user up in the view model's cache and falls back to the localized unknown-user
        // string from application resources.
        ShortUser user = viewModel.userCache.findById(userId);
        if (user != null) {
            return user.getName();
        }
        return viewModel.getApplication().getString(R.string.user_unknown);
    }

    /**
     * 打开用户档案页
     *
     * @param userId 用户id
     */
    @Override
    public final void onProfileClicked(long userId) {
        // Opens the profile of the given user id.
        startActivity(ProfileActivityImpl.createIntent(requireContext(), userId));
    }

    @Override
    public final void onWinnerClick(long userId) {
        // A tapped winner opens that user's profile, the same screen as onProfileClicked.
        startActivity(ProfileActivityImpl.createIntent(requireContext(), userId));
    }

    /**
     * 帖子、图片或视频被点击事件回调
     *
     * @param id    帖子ID
     * @param index 资源索引
     */
    @Override
    public final void onItemChanged(long id, int index) {
        new StringBuilder()
            .append("onViewHolderHelperContentClick() called with: id = [")
            .append(id)
            .append("], index = [")
            .append(index)
            .append("]");

        // The id given here is an encoded identifier; the post id is taken from its slot ONE.
        startActivity(PostDetailsActivityImpl.newIntent(requireContext(),
                TripleIndexCodec.decode(id, TripleIndexCodec.TripleSlots.ONE)));
    }

    @Override
    public final ToolbarState getPlayerFactory() {
        // Hands players the toolbar state kept by the base class.
        return super.getToolbarState();
    }

    @Override
    public final RecyclerView.RecycledViewPool getRecycledViewPool() {
        // Returns the host's shared pool, which is a different pool from the host's
        // getRecycledViewPool used in restoreState; null without a host.
        Host contentHost = this.contentHost;
        if (contentHost != null) {
            return contentHost.getSharedViewPool();
        }
        return null;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // The base result is discarded; the subclass's view model is returned, and the many casts
        // to UserFeedViewModel in this class depend on that.
        super.createViewModel();
        return createViewModel2();
    }

    /**
     * Handles wins; the feed is rebuilt only when the subclass shows winners. Unlike
     * onIncomingPosts, it leaves the footer and the scroll listener's loading flag untouched.
     */
    private void onPostsRefreshed(List<? extends Challenge> topWinnerItems) {
        if (topWinnerItems == null) {
            return;
        }

        if (showsWinners()) {
            List<? extends Challenge> challengeItems = showsMissions() ?
                    ((UserFeedViewModel) viewModel).missions.getValue() : null;

            // Posts may have no value yet; buildPostItems then returns null for that part of the
            // merge.
            List<PostData> nearestItems = ((UserFeedViewModel) viewModel).posts.getValue();

            List<Identifiable> missionItems = buildMissionItems(challengeItems);
            List<Identifiable> winnerItems = buildWinnerItems(topWinnerItems);
            List<Identifiable> postItems1 = buildPostItems(nearestItems);

            List<Identifiable> merged = SortedMerger.mergeSorted(missionItems, winnerItems, postItems1);

            LinearLayoutManager layoutManager = (LinearLayoutManager) container.getLayoutManager();
            int lastFirstVisibleItem = layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
            ListDiffer.set(postItems, merged);

            if (lastFirstVisibleItem == 0) {
                container.scrollToPosition(0);
            }
        }
    }

    /**
     * Handles missions; the feed is rebuilt only when the subclass shows missions, using the same
     * merge and top-pinning rule as onIncomingPosts.
     */
    private void onFeedLoaded(List<? extends Challenge> challengeItems) {
        if (challengeItems == null) {
            return;
        }

        if (showsMissions()) {
            List<? extends Challenge> topWinnerItems = showsWinners() ?
                    ((UserFeedViewModel) viewModel).wins.getValue() : null;

            List<PostData> nearestItems = ((UserFeedViewModel) viewModel).posts.getValue();

            List<Identifiable> missionItems = buildMissionItems(challengeItems);
            List<Identifiable> winnerItems = buildWinnerItems(topWinnerItems);
            List<Identifiable> postItems1 = buildPostItems(nearestItems);

            List<Identifiable> merged = SortedMerger.mergeSorted(missionItems, winnerItems, postItems1);

            LinearLayoutManager layoutManager = (LinearLayoutManager) container.getLayoutManager();
            int lastFirstVisibleItem = layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
            ListDiffer.set(postItems, merged);

            if (lastFirstVisibleItem == 0) {
                container.scrollToPosition(0);
            }
        }
    }

    @Override
    public final int getResizeMode() {
        return 4;
    }

    @Override
    public final boolean isMuteEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the container and swipe_refresh_layout views bound above.
        return R.layout.fragment_posts;
    }
    /**
     * Called from createViewModel; the result becomes the view model every handler here casts to
     * UserFeedViewModel.
     */
    protected abstract VH createViewModel2();
    /**
     * Read on every feed rebuild to decide whether mission cards are merged in and whether
     * onFeedLoaded rebuilds at all.
     */
    protected abstract boolean showsMissions();
    /**
     * Return true to consume an action and stop onAction's default handling.
     */
    protected abstract boolean handleManageAction(long postId, AbstractManagePostDialogFragment.Action action, Bundle data);
    /**
     * Read on every feed rebuild to decide whether winner cards are merged in and whether
     * onPostsRefreshed rebuilds at all.
     */
    protected abstract boolean showsWinners();

    /**
     * Implemented by the parent fragment or the activity and found in onAttach; it supplies two
     * pools and receives mission responses with the id decoded from slot TWO.
     */
    public interface Host {
        RecyclerView.RecycledViewPool getSharedViewPool();

        void onMissionRespond(long id);

        RecyclerView.RecycledViewPool getRecycledViewPool();
    }
}
