/*
 * Shows notifications in a pull-to-refresh list that pages in more results as the user scrolls to
 * its end. restoreState builds one adapter from four item lists in a fixed order (header,
 * notifications, loader, footer). It also wires row clicks, an end-of-list scroll listener and the
 * base class's adapter helpers, and it dereferences the bound views, so they must be set before it
 * is called. createViewModel gets the view model, starts a refresh and subscribes to its
 * notification list, hasMore flag and loading flag. Each delivered list is turned into typed rows
 * and set into the notification section, and taps lead to post, mission or profile screens.
 */
package dk.torvador.app.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.mission.MissionDetailsActivityImpl;
import dk.torvador.app.ui.notification.adapter.items.NotificationItem;
import dk.torvador.app.ui.post.PostDetailsActivityImpl;
import dk.torvador.app.ui.profile.ProfileActivityImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoPlayManager;
import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.CommentNotificationItem;
import unnamed.DefaultReceiptItem;
import unnamed.EndlessScrollListener;
import unnamed.FragmentHost;
import unnamed.HasMission;
import unnamed.HasPost;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.ItemRenderer;
import unnamed.LikesNotificationItem;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.AdapterItem;
import unnamed.AdapterRow;
import unnamed.MissionData;
import unnamed.MissionNotificationItem;
import unnamed.MissionNotificationItem2;
import unnamed.Notification2;
import unnamed.NotificationsViewModel2;
import unnamed.PostPreview;
import unnamed.ReceiptFooterItem;
import unnamed.ReceiptItemBase;
import unnamed.RecyclerViewUtils;
import unnamed.ShortUser;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

public class NotificationsFragment extends BaseImageFragment implements SwipeRefreshLayout.OnRefreshListener, ItemRenderer, NotificationItem.ItemActionListener {

    public static FragmentHost newInstance() {
        return new NotificationsFragment();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built in restoreState with getSpanSize as its item id lookup, then passed to each base-class
     * adapter helper along with the sections.
     */
    private AutoPlayManager stickyHeaderDecoration;
    private ItemList<ReceiptHeaderItem> headerSection;
    private ItemAdapter<AdapterRow> adapter;
    private ItemList<NotificationItem> notificationSection;
    private ItemList<DefaultReceiptItem> loaderSection;
    private ItemList<ReceiptItemBase> footerSection;
    /**
     * Its loading flag is written only by onLoadingChanged and onItemsLoaded.
     */
    private EndlessScrollListener adapterObserver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        Context cxt = getHostContext();

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(cxt, R.color.refresh_first),
                ContextCompat.getColor(cxt, R.color.refresh_second)
        );
        swipeRefreshLayout.setOnRefreshListener(this);

        // The toolbar container may be absent; when present it gets the notifications title and is
        // hidden.
        if(toolbarContainer != null) {
            toolbarContainer.setMenuRes(R.string.title_notifications);
            toolbarContainer.hideToolbar();
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        RecyclerViewUtils.disableChangeAnimations(recyclerView);

        notificationSection = new ItemList<>();
        headerSection = new ItemList<>();
        loaderSection = new ItemList<>();
        footerSection = new ItemList<>();
        // Section order fixes adapter positions: header rows come first, which is why getSpanSize
        // offsets by the header count, and the footer is last, so its loading row sits at the end
        // of the list.
        adapter = ItemAdapter.create(
                new ArrayList<SectionBase>() {{
                    add(headerSection);
                    add(notificationSection);
                    add(loaderSection);
                    add(footerSection);
                }},
                null
        );

        adapter.addEventHook(new ItemClickHook() {

            @Override
            public void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                // The item must be a NotificationItem or the cast throws. Post-related types open
                // the post and the two mission types open the mission; every other type does
                // nothing.
                switch (((NotificationItem)(AdapterRow) item).type) {
                    case LIKE:
                    case COMMENT:
                    case MENTION:
                    case ISSUE_REGISTERED:
                    case ISSUE_SKIPPED:
                    case COMMENT_MENTION_EVENT:
                    case ISSUE_FIX:
                        // Every type in this group must implement HasPost or the cast throws; a
                        // row without a post is ignored.
                        PostPreview postPreview = ((HasPost)item).getPost();
                        if(postPreview != null) {
                            startActivity(
                                    PostDetailsActivityImpl.newIntent(getHostActivity(), postPreview.itemId)
                            );
                        }
                        return;

                    case MISSION_LAUNCH:
                    case MISSION_WINNER:
                        // Both mission types must implement HasMission; a row without mission data
                        // is ignored.
                        MissionData missionData = ((HasMission)item).getMission();
                        if(missionData != null) {
                            startActivity(
                                    MissionDetailsActivityImpl.newIntent(getHostActivity(), missionData.missionId)
                            );
                        }
                        return;

                    default:
                        return;
                }
            }

            @Override
            public View getClickView(RecyclerView.ViewHolder holder) {
                // Only notification rows expose a click target, their cover image; other holders
                // return null.
                if(holder instanceof NotificationItem.ViewHolder) {
                    return ((NotificationItem.ViewHolder)holder).coverImageView;
                }
                return null;
            }
        });

        recyclerView.setAdapter(adapter);

        stickyHeaderDecoration = AutoPlayManager.with(getHostContext())
                .builder()
                .setItemIdLookup(this::getSpanSize)
                .build();

        adapterObserver = new EndlessScrollListener(footerSection) {

            @Override
            public void onLoadMore() {
                // Posting moves the footer change and the load request out of the scroll callback,
                // where RecyclerView does not allow adapter changes.
                recyclerView.post(this::loadMoreItems);
            }

            private void loadMoreItems() {
                // Clearing first keeps the footer at exactly one ReceiptFooterItem while the next
                // page loads; onItemsLoaded clears it again.
                footerSection.clear();
                footerSection.add(new ReceiptItemBase[]{new ReceiptFooterItem()});
                ((NotificationsViewModel2) viewModel).loadMore();
            }
        };
        recyclerView.addOnScrollListener(adapterObserver);

        // Both helpers get the same recycler, decoration, adapter and the header, notification and
        // loader sections; the footer section is handled only in this class.
        scheduleRefresh(
                recyclerView,
                stickyHeaderDecoration,
                adapter,
                notificationSection,
                headerSection,
                loaderSection
        );

        observeAdapter(
                recyclerView,
                stickyHeaderDecoration,
                adapter,
                notificationSection,
                headerSection,
                loaderSection
        );
    }

    // Positions inside the notification section map to 3, all others to 0
    private long getSpanSize(int spanCount, int position) {
        int headerCount = headerSection.size();
        int notificationCount = notificationSection.size();
        int loaderCount = loaderSection.size();
        // Example: with 1 header, 10 notifications and 0 loader rows, positions 1 to 10 return 3
        // and position 0 returns 0. With 2 loader rows the range shrinks to positions 1 to 8,
        // because the loader count is subtracted from the notification range.
        return position >= headerCount
                && position < headerCount + notificationCount - loaderCount ? 3 : 0;
    }

    /**
     * Fed by the hasMore stream: true raises the scroll listener's loading flag and empties the
     * footer, false lowers the flag, and null changes nothing.
     */
    private void onLoadingChanged(Boolean loading) {
        if(loading == null) {
            return;
        }

        if(loading) {
            adapterObserver.loading = true;
            footerSection.clear();
        } else {
            adapterObserver.loading = false;
        }
    }

    private void onRefreshingChanged(Boolean refreshing) {
        if(refreshing == null) {
            return;
        }
        // The change is posted, so it runs after this callback returns; by then the view may have
        // been unbound, which setRefreshingState checks.
        swipeRefreshLayout.post(() -> setRefreshingState(refreshing));
    }
    private void setRefreshingState(Boolean refreshing) {
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }

    }

    /**
     * Called only through a post from onItemsLoaded; the null check covers a view unbound before
     * the post runs.
     */
    private void scrollToTop() {
        if(recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        ((NotificationsViewModel2) viewModel).refresh();
    }

    @Override
    public void onItemAction(long profileId, int actionId) {
        // Only ActionType.ONE is handled, by opening the profile; any other action id is ignored.
        switch (actionId) {
            case NotificationItem.ItemActionListener.ActionType.ONE:
                startActivity(
                        ProfileActivityImpl.createIntent(getHostActivity(), profileId)
                );
                break;
        }
    }

    @Override
    public String getUserName(long userId) {
        NotificationsViewModel2 notificationsViewModel = (NotificationsViewModel2) viewModel;
        // An id missing from the view model's users falls back to the localized user_unknown
        // string.
        ShortUser user = notificationsViewModel.users.findById(userId);
        if(user != null) {
            return user.getName();
        }
        return notificationsViewModel.getApplication().getString(R.string.user_unknown);
    }

    @Override
    public void onProfileClicked(long profileId) {
        startActivity(
                ProfileActivityImpl.createIntent(getHostContext(), profileId)
        );
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // A null factory leaves the default one in use, and the instance is scoped to this
        // fragment.
        NotificationsViewModel2 notificationsViewModel = ViewModelProviders.of(this, null).get(NotificationsViewModel2.class);
        // Every call to this method starts a refresh.
        notificationsViewModel.refresh();
        notificationsViewModel.notifications.observe(this, this::onItemsLoaded);
        // hasMore drives onLoadingChanged and loading drives onRefreshingChanged; all three
        // observers are tied to this fragment's lifecycle.
        notificationsViewModel.hasMore.observe(this, this::onLoadingChanged);
        notificationsViewModel.loading.observe(this, this::onRefreshingChanged);
        return notificationsViewModel;
    }

    private void onItemsLoaded(List<Notification2> items) {
        if(items == null) {
            return;
        }

        // Any delivered list stops the pull-to-refresh spinner, whether it came from a refresh or
        // from loading more.
        swipeRefreshLayout.setRefreshing(false);

        List<NotificationItem> dataSet = new ArrayList<>();
        // One row is built per notification, in order: like, mention and issue types use
        // LikesNotificationItem, the comment types use CommentNotificationItem, and each mission
        // type has its own class.
        for (Notification2 item: items) {
            switch (item.getType()) {
                case LIKE:
                case MENTION:
                case ISSUE_REGISTERED:
                case ISSUE_SKIPPED:
                case ISSUE_FIX:
                    dataSet.add(new LikesNotificationItem(item, this, this));
                    break;

                case COMMENT:
                case COMMENT_MENTION_EVENT:
                    dataSet.add(new CommentNotificationItem(item, this, this));
                    break;

                case MISSION_LAUNCH:
                    dataSet.add(new MissionNotificationItem2(item, this, this));
                    break;

                case MISSION_WINNER:
                    dataSet.add(new MissionNotificationItem(item, this, this));
                    break;

                default:
                    dataSet.add(null);
                    break;
            }
        }

        // The first completely visible position is read before the diff changes the list. It tells whether the
        // user was at the top before the update.
        int previousFirstItemPosition = RecyclerViewUtils.getFirstCompletelyVisiblePosition(recyclerView);

        ListDiffer.set(
                notificationSection,
                dataSet
        );

        // Drops the footer row that loadMoreItems added.
        footerSection.clear();

        refreshAdapter(
                recyclerView,
                stickyHeaderDecoration,
                adapter,
                notificationSection,
                headerSection,
                loaderSection
        );

        // A position of zero or below counts as being at the top, so the list is scrolled back to
        // the first row; the scroll is posted so it runs after the update is applied.
        if(previousFirstItemPosition <= 0) {
            recyclerView.post(this::scrollToTop);
        }

        // Lowers the flag even when onLoadingChanged had raised it.
        adapterObserver.loading = false;
    }
}
