/*
 * Every call returns an RxJava Observable. A single value comes wrapped in ApiResult and a list in
 * ListResult. Calls whose reply is ignored return the raw ResponseBody, and fetchTrackedItems
 * returns a bare DataResponse. Several reads come in pairs: a plain call and one that takes an
 * extra request object. These pairs are fetchComments and fetchCommentsAfter, fetchFeed and
 * fetchFeedAfter, fetchItems and fetchPage, and fetchMessages and fetchMessagePage. Uploads take
 * okhttp MultipartBody parts, and their text fields go in a map of RequestBody keyed by part name.
 */
package unnamed;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The server's endpoints under the names the view models call. UserServiceClient implements it
 * over the Retrofit service ApiService2; ResponseBody stands for an empty reply.
 */
public interface RemoteApi {
    /**
     * Yields the UserSessionResponse. Unlike updateSession and registerAccount, it takes no
     * authorization string.
     */
    Observable<ApiResult<UserSessionResponse>> login(LoginRequest request);

    Observable<ListResult<IssueLike>> fetchIssuePage(long id, LikeInfo request);

    Observable<ApiResult<Comment>> searchComments(long id, TextRequest request);

    Observable<ResponseBody> deletePost(long id);

    Observable<ApiResult<String>> translate(TextLang request);

    /**
     * Like setSticky and changeStatus, this returns the whole updated PostResponse, so a caller
     * can replace its copy without fetching the post again.
     */
    Observable<ApiResult<PostResponse>> updateText(long id, TextBody request);

    Observable<ResponseBody> deleteComment(long itemId, long commentId);

    Observable<ApiResult<PostResponse>> createPost(RequestBuilder request);

    Observable<ApiResult<PostResponse>> setSticky(long id, SortRequest request);

    Observable<ResponseBody> syncMessages();

    Observable<ApiResult<Long>> fetchUnseenCount();

    Observable<ListResult<Comment>> fetchComments(long id);

    /**
     * Takes a CommentCursor besides the post id, where fetchComments takes the id alone.
     */
    Observable<ListResult<Comment>> fetchCommentsAfter(long id, CommentCursor request);

    Observable<ResponseBody> requestSync();

    Observable<ResponseBody> syncAcceptance();

    Observable<ApiResult<FeedsResponse>> feed(MissionParticipation request);

    Observable<ApiResult<OrganisationAccount>> getUser(long id);

    Observable<ListResult<ShortUser>> fetchUsersByIds(IdsBody query);

    Observable<ApiResult<OrganisationAccount>> fetchCurrentUser();

    Observable<ListResult<PostResponse>> fetchPosts(LimitedParticipationRequest query);

    Observable<ResponseBody> deleteMedia(long id);

    /**
     * Overloaded by registerDevice(UdidValue). This form sends a DeviceInfo and discards the reply
     * body, while the other returns a Setting.
     */
    Observable<ResponseBody> registerDevice(DeviceInfo request);

    Observable<ResponseBody> deleteAvatar();

    /**
     * The authorization value is passed in on each call instead of being taken from elsewhere.
     */
    Observable<ResponseBody> updateSession(String authorization, DeviceInfo2 request);

    Observable<ApiResult<PushesResponse>> fetchPushes(String udid);

    Observable<ListResult<ShortUser>> search(SearchQuery request);

    /**
     * The only call with a text query and an int page number, and the only one whose reply is not
     * wrapped in ApiResult or ListResult.
     */
    Observable<DataResponse> fetchTrackedItems(String query, int page);

    Observable<ApiResult<Setting>> registerDevice(UdidValue request);

    Observable<ApiResult<FeatureToggle>> updateSetting(NamedState request);

    Observable<ApiResult<PostResponse>> fetchPost(long id);

    Observable<ResponseBody> reportPost(long id);

    Observable<ApiResult<ChallengeData>> getChallenge(long id);

    Observable<ResponseBody> markNotificationsViewed();

    Observable<ApiResult<String>> fetchAvatarUrl(long id);

    Observable<ApiResult<OrganisationAccount>> registerAccount(String authorization, long id, PasswordChange request);

    Observable<ListResult<ChallengeData>> fetchFeed(FeedRequest request);

    Observable<ResponseBody> joinMission(long id, IssueIdsBody request);

    /**
     * Takes only a FeedCursor, with no FeedRequest, unlike fetchFeed.
     */
    Observable<ListResult<ChallengeData>> fetchFeedAfter(FeedCursor request);

    Observable<ListResult<Level>> fetchTrophyData();

    Observable<ResponseBody> deleteUser(long id);

    Observable<ApiResult<TokenBody>> fetchToken(DeviceRequest request);

    Observable<ResponseBody> fetchNotifications(UpdateInfo request);

    /**
     * The image travels as one multipart part, and the other fields go as named RequestBody
     * entries in the description map.
     */
    Observable<ApiResult<ChallengeData>> updateChallenge(long id, MultipartBody.Part image, Map<String, RequestBody> description);

    Observable<ListResult<ActivityEntry>> fetchItems();

    Observable<ListResult<ActivityEntry>> fetchPage(ActivityInfo request);

    Observable<ListResult<UserMessage>> fetchMessages();

    Observable<ListResult<UserMessage>> fetchMessagePage(MessageInfo2 request);

    Observable<ApiResult<MediaItem>> uploadMedia(MultipartBody.Part image);

    /**
     * Sends an audio part and an image part together with named text parts, and gets back a
     * PostDto.PostContent rather than a whole PostResponse.
     */
    Observable<ApiResult<PostDto.PostContent>> uploadMultipart(MultipartBody.Part audio, MultipartBody.Part image, Map<String, RequestBody> parts);

    Observable<ListResult<Achievement>> fetchAchievements();

    Observable<ListResult<Achievement>> fetchUserAchievements(long id);

    Observable<ListResult<IssueLike>> fetchIssues(long id);

    Observable<ApiResult<String>> uploadAvatar(MultipartBody.Part file);

    /**
     * Returns a ListResult of ChallengeData, a list rather than the single ApiResult that
     * updateChallenge gives.
     */
    Observable<ListResult<ChallengeData>> createChallenge(MultipartBody.Part image, Map<String, RequestBody> parts);

    Observable<ListResult<PostResponse>> fetchPostsByMission(long id);

    Observable<ResponseBody> leaveMission(long id);

    Observable<ApiResult<PostResponse>> changeStatus(long id, StatusRequest request);
}
