/*
 * Drives a paged feed of posts, open missions and won missions for one user view, cached in Realm
 * lists on the current user. Server answers are mapped on an IO thread into a separate Realm
 * instance and cached into the posts feed and missions home feed. loadPosts and loadMissions then
 * read them back on the main thread and publish live lists. reloadMissions replaces the cached
 * feed and then calls loadFeed, which appends the next page. The pinned ids, status filter and
 * fixed id shape the requests and queries, while subclasses supply pinning, view mapping and
 * own-user missions.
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

import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public abstract class UserFeedViewModel extends BaseViewModel {

    public final boolean isOwnProfile;
    /**
     * When set, requests and local post queries are limited to this status, and missions are
     * neither loaded nor replaced on reload.
     */
    private final Post.PostStatus statusFilter;
    /**
     * When set, posts are fetched directly by this id: loadPosts returns early, loadFeed only
     * raises endReached, and reloadMissions uses fetchPostsByMission.
     */
    private final Long fixedId;
    public final LocationRepository repository;
    private final ReportRepository userStore;
    /** Short user records by id, for the names shown in the feed. */
    public final LocationRepository userCache = contactRepository();
    final PostBaseMapper<PostResponse> postsStore;
    private final MissionBaseMapper<ChallengeData> missionStore;
    public final MutableLiveData<List<PostData>> posts = new MutableLiveData<>();
    public final MutableLiveData<List<Challenge>> missions = new MutableLiveData<>();
    public final MutableLiveData<List<Challenge>> wins = new MutableLiveData<>();
    /**
     * Receives a post after its translated text has been stored.
     */
    public final SingleEventLiveData<PostData> selectedPost = new SingleEventLiveData<>();
    /**
     * Receives the server's copy of a post after its sticky flag changed.
     */
    public final SingleEventLiveData<PostData> postUpdates = new SingleEventLiveData<>();
    /**
     * Receives the stored copy of a post whose sticky change failed.
     */
    public final SingleEventLiveData<PostData> failedPost = new SingleEventLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Single-event flag: true when a page comes back without posts or a fixed id stops paging,
     * false after each reload.
     */
    public final MutableLiveData<Boolean> endReached = new SingleEventLiveData<>();
    /**
     * Set only by setPinnedIds; sent as the request's sites and used by loadPosts to pin posts. It
     * stays null until then.
     */
    private final MutableLiveData<List<Long>> pinnedIds = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorFlag = new MutableLiveData<>();
    public final SingleEventLiveData<Boolean> actionDone = new SingleEventLiveData<>();
    public final MutableLiveData<User2> ownUser = new MutableLiveData<>();

    /**
     * Supplies the FeedManager that cachePosts and cacheMissions write through; its initial value
     * is built on a default Realm instance.
     */
    private final FeedManagerHolder sessionLocal = new FeedManagerHolder() {
        @Override
        protected final FeedManager initialValue() {
            return createUserStore(Realm.getDefaultInstance());
        }
    };

    UserFeedViewModel(Application app, boolean own, Post.PostStatus status, Long fixedId) {
        this(app, null, own, status, fixedId);
    }

    UserFeedViewModel(Application app, Object site, boolean own, Post.PostStatus status, Long fixedId) {
        super(app, site);
        this.isOwnProfile = own;
        this.statusFilter = status;
        this.fixedId = fixedId;
        repository = contactRepository();
        userStore = userRepository();
        postsStore = (PostBaseMapper) getFactory(Post.class);
        missionStore = (MissionBaseMapper) getFactory(Challenge.class);
        loading.setValue(Boolean.FALSE);
        ownUser.setValue(userStore.findById(queryService().getLong("own_id")));
        // Missions load before posts, so on first load posts has no value and loadMissions uses a
        // since of 0, letting every open mission past the date filter.
        loadMissions();
        loadPosts();
    }

    private static FeedManager createUserStore(Realm realm) {
        return BaseApplication.createUserStore(realm);
    }

    /**
     * Removes every element the query matches; it runs inside executeTransaction, whose Realm
     * argument is not used.
     */
    private static void removeFromPostsFeed(RealmList list, RealmQuery query, Realm realm) {
        list.removeAll(query.findAll());
    }

    private static void removeFromMissionsFeed(RealmList list, RealmQuery query, Realm realm) {
        list.removeAll(query.findAll());
    }

    /**
     * Called by loadPosts only when pinned ids are non-empty, after the status filter has been
     * applied.
     */
    protected abstract void applyPinned(RealmQuery<Post> mostPinned, List<Long> ids);

    protected abstract MissionEntry toViewItem(Post post);

    /**
     * Both loadPosts and the replacing cachePosts pass their queries through here, so an override
     * narrows both what is shown and what is cleared.
     */
    protected RealmQuery<Post> applyFilter(RealmQuery<Post> preset) {
        return preset;
    }

    protected MissionParticipation buildRequest(List<Long> list) {
        MissionParticipation request = new MissionParticipation();
        // Status is null when no filter is set, and sites may be null before setPinnedIds runs.
        request.status = statusFilter != null ? statusFilter.getStatus() : null;
        request.sites = list;
        return request;
    }

    /**
     * Returning false stops loadMissions and keeps reloadMissions from replacing the cached
     * missions.
     */
    protected boolean canLoadMissions() {
        return true;
    }

    /**
     * Called by loadMissions with the open and closed queries, only when the own user is found in
     * the store.
     */
    protected abstract void addOwnMissions(RealmQuery<Challenge> preset, RealmQuery<Challenge> preset2, User2 own);

    protected RealmQuery<Post> postsQuery() {
        return channelService().getCurrentUser().getPostsFeed().where();
    }

    public final void refresh() {
        loadFeed(true);
    }

    /**
     * Pinning triggers reloadMissions(false), which ends in loadFeed(false), so the feed is
     * requested again from its first page.
     */
    public final void setPinnedIds(List<Long> ids) {
        pinnedIds.setValue(ids);
        reloadMissions(false);
    }

    private void loadFeed(boolean force) {
        // With a fixed id, paging does not apply, so only the end flag is set.
        if (fixedId != null) {
            endReached.setValue(Boolean.TRUE);
            return;
        }
        refreshing.setValue(Boolean.TRUE);
        errorFlag.setValue(Boolean.FALSE);
        // force decides the paging cursor. Say 20 posts are shown: with force true, size is 20 and
        // lastIssue becomes the id of item 19, the oldest, since posts are sorted newest first.
        // With force false, or with no posts, lastIssue is null.
        int size = force ? countPosts() : 0;
        List<Long> list = pinnedIds.getValue();
        RemoteApi api = fileService();
        MissionParticipation req = buildRequest(list);
        Long lastId = posts.getValue() == null || size == 0 ?
                null : posts.getValue().get(size - 1).id();
        req.lastIssue = lastId;
        // Mapping and caching run on an IO thread; the result then returns to the main thread and
        // is held for one second before onRefreshed sets live values.
        addDisposable(api.feed(req)
                .observeOn(Schedulers.io())
                .flatMap(result -> prefetchFeed(result))
                .observeOn(AndroidSchedulers.mainThread())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(completed -> onRefreshed(completed), e -> onError(e)));
    }

    /**
     * Zero when no list has been published yet.
     */
    private int countPosts() {
        int count = 0;
        List<PostData> value = posts.getValue();
        if (value != null) {
            count = value.size();
        }
        return count;
    }

    /**
     * False means the page held no posts, so the end of the feed is reached and only the end flag
     * is set.
     */
    private void onRefreshed(Boolean done) throws Exception {
        if (!done) {
            endReached.setValue(Boolean.TRUE);
            return;
        }
        // Refreshes the main-thread instance so rows written by the IO-thread Realm are visible to
        // loadPosts and loadMissions.
        resources.refresh();
        loadPosts();
        loadMissions();
        refreshing.setValue(Boolean.FALSE);
    }

    private void onError(Throwable e) throws Exception {
        Log.getStackTraceString(e);
        refreshing.setValue(Boolean.FALSE);
        errorFlag.setValue(Boolean.TRUE);
    }

    /**
     * Runs on the IO thread with its own Realm, closed before returning. Posts are appended, never
     * replaced, and the emitted value is whether the page had any posts, which onRefreshed treats
     * as more to show.
     */
    private ObservableSource<Boolean> prefetchFeed(ApiResult result) throws Exception {
        Realm bg = Realm.getDefaultInstance();
        FeedLists lists = new FeedLists();
        FeedsResponse data = (FeedsResponse) result.data;
        List<PostResponse> issues = data.issues;
        List<ChallengeData> missions = data.missions;
        List<ChallengeData> wins = data.winners;
        lists.posts = postsStore.mapAllWith(bg, issues);
        cachePosts(bg, lists.posts, false);
        // An empty page marks the end, so its missions and winners are not cached.
        if (!issues.isEmpty()) {
            lists.missions = missionStore.mapAllWith(bg, missions);
            cacheMissions(bg, lists.missions, false);
            lists.wins = missionStore.mapAllWith(bg, wins);
            cacheMissions(bg, lists.wins, false);
        }
        bg.refresh();
        bg.close();
        return Observable.just(!issues.isEmpty());
    }

    // When replacing, what this feed shows of the cached posts feed (its filter and status) is emptied before the new posts are stored.
    private void cachePosts(Realm realm, List<Post> list, boolean replace) {
        // Called with replace false from prefetchFeed, so pages accumulate, and with true from
        // fetchMissions on a reload.
        if (replace) {
            RealmList postsFeed = sessionLocal.getCurrent().getCurrentUser().getPostsFeed();
            RealmQuery query = applyFilter(postsFeed.where());
            Post.PostStatus status = this.statusFilter;
            if (status != null) {
                query.equalTo("status", status.getStatus());
            }
            realm.executeTransaction(transactionRealm -> removeFromPostsFeed(postsFeed, query, transactionRealm));
        }
        sessionLocal.getCurrent().addPosts(list);
    }

    /**
     * Missions are cleared without any filter when replacing. fetchMissions replaces with the
     * missions and then appends the winners, so both sit in the one home feed that loadMissions
     * splits by viewStatus.
     */
    private void cacheMissions(Realm realm, List<Challenge> list, boolean replace) {
        if (replace) {
            RealmList missionsHomeFeed = sessionLocal.getCurrent().getCurrentUser().getMissionsHomeFeed();
            RealmQuery query = missionsHomeFeed.where();
            realm.executeTransaction(transactionRealm -> removeFromMissionsFeed(missionsHomeFeed, query, transactionRealm));
        }
        sessionLocal.getCurrent().addHomeMissions(list);
    }

    public final void translatePost(long postId) {
        Post post = postsStore.postStore.findById(postId);
        // A post that is not stored locally is not translated.
        if (post == null) {
            return;
        }
        ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        // The target is the language code of the first default locale.
        String lang = LocaleListCompat.getDefault().get(0).getLanguage();
        RemoteApi api = fileService();
        TextLang req = new TextLang();
        req.text = post.getText();
        req.language = lang;
        addDisposable(api.translate(req)
                .subscribe(result -> applyTranslation(post, result), this::handleError));
    }

    private void applyTranslation(Post post, ApiResult result) throws Exception {
        // The translated text is written inside a transaction before the post is mapped and
        // published.
        resources.executeTransaction(realm -> setTranslatedText(post, result, realm));
        selectedPost.setValue(toViewItem(post));
    }

    private static void setTranslatedText(Post post, ApiResult result, Realm ignored) {
        String translation = (String) result.data;
        post.setTextTranslation(translation);
    }

    public final void markDone(long postId) {
        addDisposable(fileService().reportPost(postId)
                .subscribe(response -> onMarked(response), this::handleError));
    }

    /**
     * The response body is not read; only a successful call raises actionDone.
     */
    private void onMarked(ResponseBody ignored) throws Exception {
        actionDone.setValue(Boolean.TRUE);
    }

    public final void setSticky(long postId, boolean sticky) {
        RemoteApi api = fileService();
        SortRequest req = new SortRequest();
        req.state = sticky;
        // On failure the post id is passed along so the stored post can be republished to
        // failedPost.
        addDisposable(api.setSticky(postId, req)
                .subscribe(result -> onStickySet(result), e -> onStickyError(postId, e)));
    }

    private void onStickySet(ApiResult result) throws Exception {
        PostResponse data = (PostResponse) result.data;
        // The returned post is mapped through postsStore before it is published.
        Post post = postsStore.map(data);
        postUpdates.setValue(toViewItem(post));
    }

    private void onStickyError(long postId, Throwable err) throws Exception {
        Post post = postsStore.postStore.findById(postId);
        failedPost.setValue(toViewItem(post));
        handleError(err);
    }

    /**
     * Reloads from the start. With a fixed id, it fetches that id's posts directly, and loadFeed
     * then only raises the end flag. Otherwise it requests the feed, replaces the cached posts,
     * replaces missions when doRefresh holds, and loadFeed then asks for another page.
     */
    public final void reloadMissions(boolean force) {
        loading.setValue(Boolean.TRUE);
        errorFlag.setValue(Boolean.FALSE);
        List<Long> list = pinnedIds.getValue();
        if (fixedId != null) {
            addDisposable(fileService().fetchPostsByMission(fixedId)
                    .subscribe(result -> onPostsLoaded(result), e -> onPostsError(e)));
        } else {
            // True only with no status filter and canLoadMissions true. It decides whether
            // missions are replaced and whether loadMissions runs afterwards.
            boolean doRefresh = statusFilter == null && canLoadMissions();
            addDisposable(fileService().feed(buildRequest(list))
                    .observeOn(Schedulers.io())
                    .flatMap(result -> fetchMissions(doRefresh, result))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> onMissionsLoaded(force, doRefresh, ignored), e -> onMissionsError(e)));
        }
    }

    private ObservableSource<SingletonHolder> fetchMissions(boolean withMissions, ApiResult result) throws Exception {
        Realm bg = Realm.getDefaultInstance();
        FeedsResponse data = (FeedsResponse) result.data;
        List<PostResponse> issues = data.issues;
        List<ChallengeData> missions = data.missions;
        List<ChallengeData> wins = data.winners;
        // Posts are cleared within this view's filter and status and then added; missions are
        // replaced and winners appended.
        cachePosts(bg, postsStore.mapAllWith(bg, issues), true);
        if (withMissions) {
            cacheMissions(bg, missionStore.mapAllWith(bg, missions), true);
            cacheMissions(bg, missionStore.mapAllWith(bg, wins), false);
        }
        // The background Realm is closed before the result moves to the main thread.
        bg.close();
        return Observable.just(SingletonHolder.INSTANCE);
    }

    private void onMissionsLoaded(boolean force, boolean doRefresh, SingletonHolder ignored) throws Exception {
        resources.refresh();
        loadPosts();
        // Reset to false so paging can continue after a reload.
        endReached.setValue(Boolean.FALSE);
        loading.setValue(Boolean.FALSE);
        // After loadPosts has published the reloaded list, force true makes loadFeed page on from
        // its oldest post, and force false asks for the first page again.
        loadFeed(force);
        if (doRefresh) {
            loadMissions();
        }
    }

    private void onMissionsError(Throwable e) throws Exception {
        endReached.setValue(Boolean.FALSE);
        loading.setValue(Boolean.FALSE);
        handleError(e);
    }

    private void onPostsLoaded(ListResult result) throws Exception {
        List items = result.getItems();
        List<PostData> postItems = new ArrayList<>();
        for (Object p : items) {
            // Posts for a fixed id are built with Post.newInstance and are not passed through
            // postsStore.
            Post post = Post.newInstance((PostResponse) p);
            postItems.add(toViewItem(post));
        }
        posts.setValue(postItems);
        endReached.setValue(Boolean.FALSE);
        loading.setValue(Boolean.FALSE);
        // fixedId is set on this path, so loadFeed only raises endReached.
        loadFeed(false);
    }

    private void onPostsError(Throwable e) throws Exception {
        endReached.setValue(Boolean.FALSE);
        loading.setValue(Boolean.FALSE);
        handleError(e);
    }

    public final void loadMissions() {
        if (statusFilter == null && canLoadMissions()) {
            long ownId;
            try {
                ownId = queryService().getLong("own_id");
            } catch (Exception e) {
                Log.getStackTraceString(e);
                return;
            }
            User2 own = userStore.findById(ownId);
            RealmList<Challenge> missionsHomeFeed = channelService().getCurrentUser().getMissionsHomeFeed();
            // Open missions are those not CLOSED; closed ones must also have a win.
            RealmQuery<Challenge> openMissions = missionsHomeFeed.where()
                    .notEqualTo("viewStatus", Challenge.ViewStatus.CLOSED.getStatus());
            RealmQuery<Challenge> closedMissions = missionsHomeFeed.where()
                    .equalTo("viewStatus", Challenge.ViewStatus.CLOSED.getStatus()).isNotNull("win");
            if (own != null) {
                addOwnMissions(openMissions, closedMissions, own);
            }
            // Missions newer than the oldest loaded post are shown, and active or finished ones
            // whatever their date.
            long since = 0L;
            // Example: if the oldest loaded post was created at 1000, an open mission created at
            // 900 is left out unless it is ACTIVE or FINISHED. With no posts, since stays 0.
            List<PostData> list = posts.getValue();
            if (list != null && !list.isEmpty()) {
                since = list.get(list.size() - 1).createdAt();
            }
            // Open missions, newest keep date first.
            missions.setValue(openMissions.sort("keepDate", Sort.DESCENDING).greaterThan("createdAt", since).or()
                    .equalTo("viewStatus", Challenge.ViewStatus.ACTIVE.getStatus()).or()
                    .equalTo("viewStatus", Challenge.ViewStatus.FINISHED.getStatus()).findAll());
            // Sticky wins first, then newest win date, limited to wins created after since.
            wins.setValue(closedMissions.sort("win.isSticky", Sort.DESCENDING, "win.createdAt", Sort.DESCENDING)
                    .greaterThan("win.createdAt", since).findAll());
        }
    }

    public final void loadPosts() {
        // Rebuilds the whole published list from the cache, newest first, mapping each post with
        // toViewItem; with a fixed id the list set by onPostsLoaded is left alone.
        RealmQuery<Post> query = postsQuery();
        if (fixedId != null) {
            return;
        }
        Post.PostStatus status = this.statusFilter;
        if (status != null) {
            query.equalTo("status", status.getStatus());
        }
        List<Long> ids = pinnedIds.getValue();
        // Null or empty pinned ids skip pinning.
        if (ids != null && !ids.isEmpty()) {
            applyPinned(query, ids);
        }
        RealmResults<Post> results = applyFilter(query).sort("createdAt", Sort.DESCENDING).findAll();
        List<PostData> items = new ArrayList<>();
        for (Post post : results) {
            items.add(toViewItem(post));
        }
        posts.setValue(items);
    }

    public final void deletePost(long postId) {
        addDisposable(fileService().deletePost(postId)
                .subscribe(response -> onPostDeleted(postId, response), this::handleError));
    }

    private void onPostDeleted(long postId, ResponseBody ignored) throws Exception {
        // The local copy is removed only after the server accepts the delete, then the list is
        // republished.
        postsStore.postStore.deleteById(postId);
        loadPosts();
    }

    public final void changeStatus(long id, Post.PostStatus status) {
        RemoteApi api = fileService();
        StatusRequest body = new StatusRequest();
        body.status = status.getStatus();
        addDisposable(api.changeStatus(id, body)
                .subscribe(result -> onStatusChanged(result), this::handleError));
    }

    public final void updateText(long id, String newText) {
        RemoteApi api = fileService();
        TextBody body = new TextBody();
        body.text = newText;
        addDisposable(api.updateText(id, body)
                .subscribe(result -> onTextUpdated(result), this::handleError));
    }

    private void onTextUpdated(ApiResult result) throws Exception {
        ((PostBaseMapper) postsStore).map(result.data);
        loadPosts();
    }

    /**
     * Holds the mapped lists of one page inside prefetchFeed.
     */
    static final class FeedLists {

        List<Post> posts;
        List<Challenge> missions;
        List<Challenge> wins;

        private FeedLists() {
        }
    }

    private void onStatusChanged(ApiResult result) throws Exception {
        ((PostBaseMapper) postsStore).map(result.data);
        loadPosts();
    }

}
