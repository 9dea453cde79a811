/*
 * Backs a profile screen for one user id. It publishes the stored user, their earned achievements
 * and their mission posts from Realm, and offers server calls to refresh these, upload or remove
 * the avatar, and delete the user. The constructor publishes stored data first. Most fetches write
 * their answer to the store and then republish. Whether the viewer owns the profile or holds an
 * admin role is worked out once, from own_id.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public abstract class UserProfileViewModel extends BaseViewModel {

    private final long userId;
    private final ReportRepository userStore;
    public final MutableLiveData<User2> userLive = new MutableLiveData<>();
    public final MutableLiveData<List<Achievement>> achievements = new MutableLiveData<>();
    /**
     * True when the shown id equals the stored own_id.
     */
    public final MutableLiveData<Boolean> isOwnProfile = new MutableLiveData<>();
    public final MutableLiveData<Boolean> uploading = new MutableLiveData<>();
    public final SingleEventLiveData<Boolean> avatarDone = new SingleEventLiveData<>();
    public final MutableLiveData<List<Post>> missionPosts = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isAdmin = new MutableLiveData<>();
    public final MutableLiveData<String> avatarUrl = new SingleEventLiveData<>();
    private final UserAchievementBox achievementsHelper;
    private final MessageBaseMapper<OrganisationAccount> userRepo;
    private final PostBaseMapper<PostResponse> missionRepo;

    UserProfileViewModel(Application app, long uid) {
        super(app);
        long own = queryService().getLong("own_id");
        userId = uid;
        userStore = userRepository();
        achievementsHelper = new UserAchievementBox(resources);
        userRepo = (MessageBaseMapper) getFactory(User2.class);
        missionRepo = (PostBaseMapper) getFactory(Post.class);
        isOwnProfile.setValue(uid == own);
        User2.UserRole role = userStore.findById(own).getRoleEnum();
        // Admin is judged from the viewer's own role being in ADMIN_ROLE_GROUP, not from the shown
        // user's role.
        isAdmin.setValue(AdminRoles.ADMIN_ROLE_GROUP.contains(role));
        publishProfile();
        publishAchievements();
        publishMissionPosts();
    }

    public final void refreshProfile() {
        addDisposable(fileService().getUser(userId)
                .subscribe(result -> onProfileLoaded(result), this::handleError));
    }

    private void onProfileLoaded(ApiResult result) throws Exception {
        ((MessageBaseMapper) userRepo).map(result.data);
        publishProfile();
        // The mission posts are filtered by the user's sites, which this answer brings: posts that came first show now.
        publishMissionPosts();
    }

    public final void loadAchievements() {
        // Flattens the fetched list, keeps the earned achievements and collects them back into a list.
        Observable<List<Achievement>> source = fileService().fetchUserAchievements(userId).map(ListResult::getItems);
        Function<List<Achievement>, Iterable<Achievement>> mapper = list -> toIterable(list);
        Observable<Achievement> items = source.flatMapIterable(mapper);
        Predicate<Achievement> predicate = Achievement::isEarned;
        Observable<Achievement> earned = items.filter(predicate);
        // Unearned achievements are dropped before storing. The 16 is only toList's starting
        // capacity hint; longer lists still collect.
        addDisposable(earned.toList(16)
                .subscribe(list -> cacheAchievements(list), this::handleError));
    }

    private void cacheAchievements(List list) throws Exception {
        // getOrCreate makes sure a record exists for this user, which findById then reads into the
        // helper.
        this.achievementsHelper.getOrCreate(this.userId);
        UserAchievementBox helper = this.achievementsHelper;
        long id = this.userId;
        helper.cachedAchievement = helper.findById(id);
        helper.realm.beginTransaction();
        // The earned list is copied or updated in Realm and set on the user's record within one
        // transaction.
        List<Achievement> merged = helper.realm.copyToRealmOrUpdate((List<Achievement>) list);
        helper.cachedAchievement.setAchievements(merged);
        helper.realm.commitTransaction();
        publishAchievements();
    }

    public final void loadMissionPosts() {
        RemoteApi api = fileService();
        LimitedParticipationRequest request = new LimitedParticipationRequest().setUserId(userId);
        // Requests this user's mission-participant posts with a limit of 6, the same count that
        // onMissionPostsLoaded compares against.
        request.limit = 6L;
        addDisposable(api.fetchPosts(request.setMissionParticipant(Boolean.TRUE))
                .subscribe(result -> onMissionPostsLoaded(result), this::handleError));
    }

    private void onMissionPostsLoaded(ListResult result) throws Exception {
        List data = result.getItems();
        // If the answer is empty, or has fewer than 6 posts while stored mission posts exist, all
        // stored mission posts are deleted before the answer is mapped in. Example: 4 come back
        // and 10 are stored, so all 10 are deleted and the 4 stored. With 6 back, stored rows are
        // kept and merged with the new ones.
        if (data != null && !data.isEmpty()) {
            RealmResults<Post> list = missionPostsQuery().findAll();
            if (list != null && !list.isEmpty() && data.size() < 6) {
                fetchMorePosts();
            }
        } else {
            fetchMorePosts();
        }
        missionRepo.mapAll(data);
        publishMissionPosts();
    }

    private void fetchMorePosts() {
        RealmResults<Post> list = missionPostsQuery().findAll();
        boolean needsCleanup = list != null && !list.isEmpty();
        // Returns when nothing matches, so no transaction is opened for an empty delete.
        if (!needsCleanup) {
            return;
        }
        resources.beginTransaction();
        list.deleteAllFromRealm();
        resources.commitTransaction();
    }

    private void publishMissionPosts() {
        missionPosts.setValue(missionPostsList());
    }

    private RealmQuery<Post> missionPostsQuery() {
        // Mission posts are this user's posts with missionInfo set, narrowed by the subclass owner
        // filter, newest first.
        RealmQuery<Post> query = missionRepo.postStore.query()
                .equalTo("user.id", userId).isNotNull("missionInfo");
        applyOwnerFilter(query, userId);
        return query.sort("createdAt", Sort.DESCENDING);
    }

    private List<Post> missionPostsList() {
        return missionPostsQuery().findAll();
    }

    private void publishAchievements() {
        // Publishes the stored list on the user's achievement record, going through getOrCreate.
        RealmList<Achievement> achieves = achievementsHelper.getOrCreate(userId).getAchievements();
        achievements.setValue(achieves);
    }

    protected abstract void applyOwnerFilter(RealmQuery<Post> source, long id);

    private void publishProfile() {
        userLive.setValue(userStore.findById(userId));
    }

    public final void deleteUser() {
        addDisposable(fileService().deleteUser(userId)
                .subscribe(response -> onUserDeleted(response), this::handleError));
    }

    private void onUserDeleted(ResponseBody result) throws Exception {
        // Deleting the user raises the same avatarDone event.
        avatarDone.setValue(Boolean.TRUE);
    }

    public final void loadAvatarUrl() {
        addDisposable(fileService().fetchAvatarUrl(userId)
                .subscribe(result -> onAvatarUrl(result), this::handleError));
    }

    private void onAvatarUrl(ApiResult result) throws Exception {
        ((MutableLiveData) avatarUrl).setValue(result.data);
    }

    public final void uploadAvatar(Uri uri) {
        uploading.setValue(Boolean.TRUE);
        // The uri is emitted on the main thread; bitmap decoding, compression and the upload call
        // run after the switch to an IO thread.
        addDisposable(Observable.fromArray(new Uri[]{uri})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(fileUri -> buildAvatarPart(fileUri))
                .subscribe(result -> onAvatarUploaded(result), e -> onUploadError(e)));
    }

    private void onAvatarUploaded(ApiResult result) throws Exception {
        User2 user = userStore.findById(userId);
        if (user != null) {
            resources.beginTransaction();
            // The returned string is stored as the avatar inside a transaction, only when the user
            // is stored.
            user.setAvatar((String) result.data);
            resources.commitTransaction();
        }
        publishProfile();
        uploading.setValue(Boolean.FALSE);
    }

    private void onUploadError(Throwable e) throws Exception {
        uploading.setValue(Boolean.FALSE);
        handleError(e);
    }

    public final void removeAvatar() {
        uploading.setValue(Boolean.TRUE);
        addDisposable(fileService().deleteAvatar()
                .subscribe(response -> onAvatarRemoved(response), e -> onAvatarRemoveError(e)));
    }

    private void onAvatarRemoved(ResponseBody result) throws Exception {
        User2 user = userStore.findById(userId);
        if (user != null) {
            resources.beginTransaction();
            // After the server removes the avatar, the stored one is cleared. uploading is reset
            // both here and on failure.
            user.setAvatar(null);
            resources.commitTransaction();
        }
        publishProfile();
        uploading.setValue(Boolean.FALSE);
    }

    private void onAvatarRemoveError(Throwable e) throws Exception {
        uploading.setValue(Boolean.FALSE);
        handleError(e);
    }

    /**
     * Decodes the image, re-encodes it as JPEG at quality 75 and sends it as form field file with
     * name image, labelled with the MIME type read from the uri.
     */
    private Observable<ApiResult<String>> buildAvatarPart(Uri uri) throws Exception {
        String type = UriUtils.getMimeType((BaseApplication) application, uri);
        Bitmap bm = BitmapUtils.loadBitmap((BaseApplication) application, uri);
        System.gc();
        if (bm == null) {
            // An image that cannot be decoded yields an empty Observable, so no upload call is
            // made.
            return Observable.empty();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 75, stream);
        // The bitmap is recycled once its bytes are in the stream.
        bm.recycle();
        byte[] data = stream.toByteArray();
        stream.close();
        System.gc();
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "image",
                new InputStreamRequestBody(bais, type));
        return fileService().uploadAvatar(part);
    }

    private static Iterable<Achievement> toIterable(List<Achievement> list) throws Exception {
        // Returns the list itself so flatMapIterable can emit its elements one by one.
        return list;
    }
}
