/*
 * Loads a filtered mission feed from the local Realm and keeps it in sync with the server,
 * publishing the list and its refresh and paging flags through LiveData. A refresh fetches the
 * first server page, drops the local feed entries with the requested view statuses, stores the new
 * page, re-queries Realm and then chains straight into loadMore2. Paging asks for the entries
 * after the last shown mission and stops when a page comes back empty. Network callbacks map data
 * on an io thread with their own Realm instance and post results on the main thread. pendingIds is
 * shared with callers and guarded by lock.
 */
package unnamed;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.core.util.Pair;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public abstract class FeedViewModel extends BaseViewModel {

    public final MutableLiveData<List<Mission>> items = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadMoreFailed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingMore = new MutableLiveData<>();
    public final MutableLiveData<Boolean> endReached = new SingleEventLiveData<>();
    /**
     * Shared, mutable filter list. Every read here is done inside synchronized (lock), and callers
     * that change it should hold the same lock.
     */
    public final List<Long> pendingIds = new ArrayList<>();
    public final Object lock = new Object();

    private final Challenge.ViewFilter filter;
    private final MissionBaseMapper<ChallengeData> missionRepository;
    /**
     * Supplies a FeedManager built from a default Realm instance whenever the holder needs an
     * initial value. All feed reads and writes go through getCurrent().
     */
    private final FeedManagerHolder feedHolder = new FeedManagerHolder() {
        @Override
        protected final FeedManager initialValue() {
            final Realm realm = Realm.getDefaultInstance();
            return BaseApplication.createUserStore(realm);
        }
    };

    FeedViewModel(Application factory, Challenge.ViewFilter initialFilter) {
        super(factory);
        filter = initialFilter;

        missionRepository = (MissionBaseMapper) getFactory(Challenge.class);
        // This runs from the superclass constructor chain, so the subclass's mapMissions and
        // applyPendingIds run before the subclass's own fields and constructor body are set up.
        loadInitial();
    }

    /**
     * canSave decides whether the refreshed list replaces items and whether the follow-up
     * loadMore2 pages from the end of that list or starts again from the first page.
     */
    public final void refresh2(boolean canSave) {

        refreshing.setValue(true);
        loadMoreFailed.setValue(false);

        addDisposable(fileService().fetchFeed(new FeedRequest().setCompletedStatus(statusParam()).setSites(takePendingIds()))
                .observeOn(Schedulers.io())
                .flatMap(this::loadFeed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRefreshed(canSave, result), error -> onRefreshError(error)));
    }

    /**
     * Runs on an io thread, so it opens and closes its own Realm rather than using the one held by
     * the base class. It returns the re-queried feed as a single-item Observable for flatMap.
     */
    private ObservableSource<List<Mission>> loadFeed(ListResult<ChallengeData> list) throws Exception {
        final Realm realm = Realm.getDefaultInstance();
        List<Challenge.ViewStatus> requestedViewStatusStatuses = Challenge.getCorrespondingViewStatus(filter);
        final RealmList<Challenge> feedRelation = feedHolder.getCurrent().getCurrentUser().getMissionsFeed();
        final RealmQuery<Challenge> removeQuery = feedRelation.where();
        // Chains one equalTo per requested status with or(); for statuses A and B the query is
        // viewStatus == A OR viewStatus == B. With an empty status list no condition is added, and
        // the query matches every feed entry.
        for (int index = 0, size = requestedViewStatusStatuses.size(); index < size; ++index) {

        	Challenge.ViewStatus viewStatus = requestedViewStatusStatuses.get(index);
            if (index != 0) removeQuery.or();

            removeQuery.equalTo("viewStatus", viewStatus.getStatus());
        }

        // Drop the feed entries matching the requested statuses before adding the fresh page.
        realm.executeTransaction(transactionRealm -> removeFromFeedFraction(feedRelation, removeQuery, transactionRealm));

        final List<ChallengeData> serverFeed = list.getItems();
        feedHolder.getCurrent().addMissions(missionRepository.mapAllWith(realm, serverFeed));
        // The list is rebuilt from Realm after the insert, so it reflects the stored filter, the
        // pendingIds conditions and the createdAt ordering, not just the raw server page.
        final List<Mission> items2 = mapMissions(realm, buildQuery());

        realm.refresh();
        realm.close();

        return Observable.just(items2);
    }

    private void onRefreshed(boolean populateFromLocal, List<Mission> items2) throws Exception {
        if (populateFromLocal) {
            setItems(items2);
        }

        endReached.setValue(false);
        refreshing.setValue(false);

        // Refresh always continues into a page load. With populateFromLocal true it fetches the
        // entries after the list just set; otherwise it fetches the first page again.
        loadMore2(populateFromLocal);
    }

    private void onRefreshError(Throwable error) throws Exception {
        endReached.setValue(false);
        refreshing.setValue(false);

        handleError(error);
    }

    private static void removeFromFeedFraction(RealmList<Challenge> feedRelation, RealmQuery<Challenge> removeQuery, Realm unused) {
        final RealmResults<Challenge> results = removeQuery.findAll();
        feedRelation.removeAll(results);
    }

    /**
     * Uses the size of the current list as the cursor. For example, 20 shown missions give a
     * cursor of 20, and the request asks for the entries after the id of the item at index 19. A
     * null list, or populateFromLocal false, leaves the cursor at 0 and requests the first page.
     */
    public final void loadMore2(boolean populateFromLocal) {

        loadingMore.setValue(true);
        loadMoreFailed.setValue(false);

        int cursor = 0;
        if (populateFromLocal) {
            final List<Mission> current = items.getValue();
            if (current != null) {
                cursor = current.size();
            }
        }

        final Observable<ListResult<ChallengeData>> req;
        if (cursor != 0) {
            FeedCursor feedCursor = new FeedCursor();
			feedCursor.lastMission = items.getValue().get(cursor - 1).id();
            req = fileService().fetchFeedAfter(feedCursor
                    .setCompletedStatus(statusParam()).setSites(takePendingIds()));
        } else {
            req = fileService().fetchFeed(new FeedRequest()
                    .setCompletedStatus(statusParam()).setSites(takePendingIds()));
        }

        // The one-second delay is applied before the page is processed on the io thread, so the
        // loading indicator stays visible for at least that long.
        addDisposable(req.delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .flatMap(this::fetchPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> this.onLoadMore(result), error -> this.onLoadMoreError(error)));
    }

    /**
     * An empty server page writes nothing and reports hasMore false with a null list. A non-empty
     * page is appended to the stored feed, and the whole filtered feed is re-queried, not just the
     * new page.
     */
    private ObservableSource<PageResult> fetchPage(ListResult<ChallengeData> serverFeed) throws Exception {
        final Realm realm = Realm.getDefaultInstance();
        final List<ChallengeData> serverFeed2 = serverFeed.getItems();
        List<Mission> items2 = null;
        if (!serverFeed2.isEmpty()) {
            feedHolder.getCurrent().addMissions(missionRepository.mapAllWith(realm, serverFeed2));
            items2 = mapMissions(realm, buildQuery());
        }

        realm.close();

        return Observable.just(new PageResult(items2, !serverFeed2.isEmpty()));
    }

    private void onLoadMore(PageResult result) throws Exception {
        // An empty page only raises endReached. loadingMore is cleared only on the non-empty path.
        if (!result.hasMore) {
            endReached.setValue(true);
            return;
        }

    	setItems(result.items);
        loadingMore.setValue(false);
    }

    private void onLoadMoreError(Throwable error) throws Exception {
        Log.getStackTraceString(error);

    	loadingMore.setValue(false);
    	loadMoreFailed.setValue(true);
	}

    private String statusParam() {
        return filter == null ? null : filter.getStatus();
    }

    /**
     * The given list replaces the shown list as a whole; the new page is never merged into the old
     * one here.
     */
    private void setItems(List<Mission> notDisplayedItems) {
        items.setValue(notDisplayedItems);
    }

    /**
     * Builds the feed query that refresh, paging and the initial load all read from, sorted newest
     * createdAt first.
     */
    private RealmResults<Challenge> buildQuery() {
        final List<Challenge.ViewStatus> requestedViewStatusStatuses = Challenge.getCorrespondingViewStatus(filter);
        final RealmQuery<Challenge> query = feedHolder.getCurrent().getCurrentUser()
                .getMissionsFeed().where();

        // The status conditions are wrapped in a group so that the pendingIds conditions added
        // afterwards combine with the whole group. For statuses A and B plus condition P, the
        // query is (A OR B) AND P, not A OR (B AND P). An empty status list adds no status filter
        // at all.
        if (!requestedViewStatusStatuses.isEmpty()) {
            query.beginGroup();
            for (int index = 0, l = requestedViewStatusStatuses.size(); index < l; ++index) {
                Challenge.ViewStatus viewStatus = requestedViewStatusStatuses.get(index);
                if (index != 0) query.or();
                query.equalTo("viewStatus", viewStatus.getStatus());
            }
            query.endGroup();
        }

        synchronized (lock) {
            if (!pendingIds.isEmpty()) applyPendingIds(pendingIds, query);
        }

        return query.sort("createdAt", Sort.DESCENDING).findAll();
    }

    public final void loadInitial() {
        items.setValue(mapMissions(resources, buildQuery()));
    }

    /**
     * Returns the live pendingIds list itself, not a copy, or null when it is empty, so requests
     * carry null rather than an empty list.
     */
    private List<Long> takePendingIds() {
        synchronized (lock) {
            return pendingIds.isEmpty() ? null : pendingIds;
        }
    }

    protected abstract List<Mission> mapMissions(Realm realm, List<Challenge> missions);

    protected abstract void applyPendingIds(List<Long> pendingIds, RealmQuery<Challenge> query);

    /**
     * Result of one page load, handed from the io thread to the main thread. items is null exactly
     * when hasMore is false.
     */
    static final class PageResult {

        final List<Mission> items;
        final boolean hasMore;

        private PageResult(final List<Mission> items, final boolean hasMore) {
            this.items = items;
            this.hasMore = hasMore;
        }
    }
}
