package unnamed;

import java.util.Map;

/**
 * Passes each RemoteApi call to the service proxy and wraps it with wrapResponse, so work runs on
 * io and results arrive on the main thread.
 */
public final class UserServiceClient extends TokenApiClient<RemoteApi> implements RemoteApi {

    public UserServiceClient(RequestConfigurer configurer, ErrorHandlingAdapterFactory.ErrorListener errorListener, TokenProvider tokenProvider, ClientOptions clientOptions) {
        super(configurer, errorListener, tokenProvider, clientOptions);
    }

    @Override
    final Class<RemoteApi> getServiceInterface() {
        return RemoteApi.class;
    }

    /**
     * Every override here has the same shape. Calling service directly skips the thread switch.
     */
    @Override
    public final Observable<ApiResult<UserSessionResponse>> login(LoginRequest request) {
        return wrapResponse(service.login(request));
    }

    @Override
    public final Observable<ListResult<IssueLike>> likeItem(long id, LikeRequest request) {
        return wrapResponse(service.likeItem(id, request));
    }

    @Override
    public final Observable<ApiResult<IssueLike>> postLike(long id, IssueLikeBody request) {
        return wrapResponse(service.postLike(id, request));
    }

    @Override
    public final Observable<EmptyResponse> removeItem(long id) {
        return wrapResponse(service.removeItem(id));
    }

    @Override
    public final Observable<ApiResult<String>> translate(TextLang request) {
        return wrapResponse(service.translate(request));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> updateItem(long id, TextBody request) {
        return wrapResponse(service.updateItem(id, request));
    }

    @Override
    public final Observable<EmptyResponse> deleteComment(long itemId, long commentId) {
        return wrapResponse(service.deleteComment(itemId, commentId));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> submitRequest(RequestBuilder request) {
        return wrapResponse(service.submitRequest(request));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> sortItems(long id, SortRequest request) {
        return wrapResponse(service.sortItems(id, request));
    }

    @Override
    public final Observable<EmptyResponse> logout() {
        return wrapResponse(service.logout());
    }

    @Override
    public final Observable<ApiResult<Long>> getUserId() {
        return wrapResponse(service.getUserId());
    }

    @Override
    public final Observable<ListResult<Comment>> getComments(long id) {
        return wrapResponse(service.getComments(id));
    }

    @Override
    public final Observable<ListResult<Comment>> getCommentsPage(long id, CommentCursor request) {
        return wrapResponse(service.getCommentsPage(id, request));
    }

    @Override
    public final Observable<EmptyResponse> ping() {
        return wrapResponse(service.ping());
    }

    @Override
    public final Observable<EmptyResponse> clearCache() {
        return wrapResponse(service.clearCache());
    }

    @Override
    public final Observable<ApiResult<FeedsResponse>> getFeeds(FeedsQuery request) {
        return wrapResponse(service.getFeeds(request));
    }

    @Override
    public final Observable<ApiResult<UserRecord>> getUser(long id) {
        return wrapResponse(service.getUser(id));
    }

    @Override
    public final Observable<ListResult<ScoreboardEntry>> getScoreboardByIds(IdsBody query) {
        return wrapResponse(service.getScoreboardByIds(query));
    }

    @Override
    public final Observable<ApiResult<UserRecord>> getCurrentUser() {
        return wrapResponse(service.getCurrentUser());
    }

    @Override
    public final Observable<ListResult<PostResponse>> getItems(ChallengeRequest query) {
        return wrapResponse(service.getItems(query));
    }

    @Override
    public final Observable<EmptyResponse> removeMedia(long id) {
        return wrapResponse(service.removeMedia(id));
    }

    @Override
    public final Observable<EmptyResponse> registerDevice(DeviceInfo request) {
        return wrapResponse(service.registerDevice(request));
    }

    @Override
    public final Observable<EmptyResponse> unregisterDevice() {
        return wrapResponse(service.unregisterDevice());
    }

    @Override
    public final Observable<EmptyResponse> updateSettings(String type, SettingsRequest request) {
        return wrapResponse(service.updateSettings(type, request));
    }

    @Override
    public final Observable<ApiResult<PushesResponse>> getPushes(String udid) {
        return wrapResponse(service.getPushes(udid));
    }

    @Override
    public final Observable<ListResult<ScoreboardEntry>> search(SearchQuery request) {
        return wrapResponse(service.search(request));
    }

    @Override
    public final Observable<DataResponse> getData(String query, int size) {
        return wrapResponse(service.getData(query, size));
    }

    @Override
    public final Observable<ApiResult<Setting>> saveSetting(UdidValue request) {
        return wrapResponse(service.saveSetting(request));
    }

    @Override
    public final Observable<ApiResult<FeatureToggle>> getFeatureToggle(NamedState request) {
        return wrapResponse(service.getFeatureToggle(request));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> getItem(long id) {
        return wrapResponse(service.getItem(id));
    }

    @Override
    public final Observable<EmptyResponse> unfollow(long id) {
        return wrapResponse(service.unfollow(id));
    }

    @Override
    public final Observable<ApiResult<ChallengeData>> getChallenge(long id) {
        return wrapResponse(service.getChallenge(id));
    }

    @Override
    public final Observable<EmptyResponse> clearSession() {
        return wrapResponse(service.clearSession());
    }

    @Override
    public final Observable<ApiResult<String>> getName(long id) {
        return wrapResponse(service.getName(id));
    }

    @Override
    public final Observable<ApiResult<UserRecord>> updateUser(String session, long id, UserRequest request) {
        return wrapResponse(service.updateUser(session, id, request));
    }

    @Override
    public final Observable<ListResult<ChallengeData>> getFeed(FeedRequest request) {
        return wrapResponse(service.getFeed(request));
    }

    @Override
    public final Observable<EmptyResponse> linkIssues(long id, IssueIdsBody request) {
        return wrapResponse(service.linkIssues(id, request));
    }

    @Override
    public final Observable<ListResult<ChallengeData>> getFeedPage(FeedCursor request) {
        return wrapResponse(service.getFeedPage(request));
    }

    @Override
    public final Observable<ListResult<Level>> getLevels() {
        return wrapResponse(service.getLevels());
    }

    @Override
    public final Observable<EmptyResponse> removeFollower(long id) {
        return wrapResponse(service.removeFollower(id));
    }

    @Override
    public final Observable<ApiResult<TokenBody>> getToken(TokenRequest request) {
        return wrapResponse(service.getToken(request));
    }

    @Override
    public final Observable<EmptyResponse> clear(ClearRequest request) {
        return wrapResponse(service.clear(request));
    }

    /**
     * Multipart calls take parts the caller prepares, for example text fields from toMultipartMap.
     */
    @Override
    public final Observable<ApiResult<ChallengeData>> updateChallenge(long id, MultipartBody.Part image, Map<String, RequestBody> description) {
        return wrapResponse(service.updateChallenge(id, image, description));
    }

    @Override
    public final Observable<ListResult<ActivityEntry>> getActivities() {
        return wrapResponse(service.getActivities());
    }

    @Override
    public final Observable<ListResult<ActivityEntry>> getActivitiesFiltered(FilterRequest request) {
        return wrapResponse(service.getActivitiesFiltered(request));
    }

    @Override
    public final Observable<ListResult<UserMessage>> getMessages() {
        return wrapResponse(service.getMessages());
    }

    @Override
    public final Observable<ListResult<UserMessage>> getMessagesFiltered(ProfileRequest request) {
        return wrapResponse(service.getMessagesFiltered(request));
    }

    @Override
    public final Observable<ApiResult<MediaItem>> uploadMedia(MultipartBody.Part image) {
        return wrapResponse(service.uploadMedia(image));
    }

    @Override
    public final Observable<ApiResult<PostUpload.PostContent>> uploadPost(MultipartBody.Part audio, MultipartBody.Part image, Map<String, RequestBody> parts) {
        return wrapResponse(service.uploadPost(audio, image, parts));
    }

    @Override
    public final Observable<ListResult<Achievement>> getAchievements() {
        return wrapResponse(service.getAchievements());
    }

    @Override
    public final Observable<ListResult<Achievement>> getAchievementsFor(long id) {
        return wrapResponse(service.getAchievementsFor(id));
    }

    @Override
    public final Observable<ListResult<IssueLike>> getLikes(long id) {
        return wrapResponse(service.getLikes(id));
    }

    @Override
    public final Observable<ApiResult<String>> uploadFile(MultipartBody.Part file) {
        return wrapResponse(service.uploadFile(file));
    }

    @Override
    public final Observable<ListResult<ChallengeData>> createChallenge(@Part MultipartBody.Part image, Map<String, RequestBody> parts) {
        return wrapResponse(service.createChallenge(image, parts));
    }

    @Override
    public final Observable<ListResult<PostResponse>> getChallengeItems(long id) {
        return wrapResponse(service.getChallengeItems(id));
    }

    @Override
    public final Observable<EmptyResponse> deleteChallenge(long id) {
        return wrapResponse(service.deleteChallenge(id));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> setStatus(long id, StatusRequest request) {
        return wrapResponse(service.setStatus(id, request));
    }
}
