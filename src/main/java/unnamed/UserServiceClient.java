/*
 * Implements RemoteApi on a token-authenticated Retrofit client for ApiService2. Every RemoteApi
 * method hands its arguments unchanged to one ApiService2 call and passes the result through
 * wrapResponse. The request therefore runs on the IO scheduler, results and ApiException errors
 * arrive on the Android main thread, and HTTP failures reach the ErrorListener first. The service
 * call in each body, not the method's own name, decides which endpoint is used.
 */
package unnamed;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class UserServiceClient extends TokenApiClient<ApiService2> implements RemoteApi {

    public UserServiceClient(RequestConfigurer configurer, ErrorHandlingAdapterFactory.ErrorListener errorListener, TokenProvider tokenProvider, ClientOptions clientOptions) {
        super(configurer, errorListener, tokenProvider, clientOptions);
    }

    /**
     * Read by the BaseApiClient constructor to create the proxy stored in service.
     */
    @Override
    final Class<ApiService2> getServiceInterface() {
        return ApiService2.class;
    }

    /**
     * Goes through the same interceptor as every other call, so it carries a Bearer token unless
     * its ApiService2 declaration adds the "@" header with the value NoAuth.
     */
    @Override
    public final Observable<ApiResult<UserSessionResponse>> login(LoginRequest request) {
        return wrapResponse(service.login(request));
    }

    /**
     * Fetches likes for item id through service.listLikes, narrowed by the LikeInfo request.
     */
    @Override
    public final Observable<ListResult<IssueLike>> fetchIssuePage(long id, LikeInfo request) {
        return wrapResponse(service.listLikes(id, request));
    }

    /**
     * Posts the text to service.createComment for item id and emits the single Comment that comes
     * back.
     */
    @Override
    public final Observable<ApiResult<Comment>> searchComments(long id, TextRequest request) {
        return wrapResponse(service.createComment(id, request));
    }

    /**
     * Calls service.deleteIssue; the raw ResponseBody is emitted without being parsed.
     */
    @Override
    public final Observable<ResponseBody> deletePost(long id) {
        return wrapResponse(service.deleteIssue(id));
    }

    @Override
    public final Observable<ApiResult<String>> translate(TextLang request) {
        return wrapResponse(service.translate(request));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> updateText(long id, TextBody request) {
        return wrapResponse(service.updateIssue(id, request));
    }

    /**
     * Both ids go to service.deleteComment, itemId first and then commentId.
     */
    @Override
    public final Observable<ResponseBody> deleteComment(long itemId, long commentId) {
        return wrapResponse(service.deleteComment(itemId, commentId));
    }

    /**
     * The body goes out as the request's own class, so a location id set by a subclass is sent.
     */
    @Override
    public final Observable<ApiResult<PostResponse>> createPost(RequestBuilder request) {
        // The cast runs as soon as the method is called, so a RequestBuilder that is not a
        // LocatedMissionRequest throws ClassCastException here instead of failing through the
        // Observable.
        return wrapResponse(service.createIssue((LocatedMissionRequest) request));
    }

    /**
     * Sends the SortRequest to service.likeIssue for id.
     */
    @Override
    public final Observable<ApiResult<PostResponse>> setSticky(long id, SortRequest request) {
        return wrapResponse(service.likeIssue(id, request));
    }

    @Override
    public final Observable<ResponseBody> syncMessages() {
        // Calls service.markMessagesRead with no body; only the raw response is emitted.
        return wrapResponse(service.markMessagesRead());
    }

    @Override
    public final Observable<ApiResult<Long>> fetchUnseenCount() {
        return wrapResponse(service.getUnviewedCount());
    }

    @Override
    public final Observable<ListResult<Comment>> fetchComments(long id) {
        return wrapResponse(service.getIssueComments(id));
    }

    @Override
    public final Observable<ListResult<Comment>> fetchCommentsAfter(long id, CommentCursor request) {
        return wrapResponse(service.listComments(id, request));
    }

    @Override
    public final Observable<ResponseBody> requestSync() {
        // Calls service.startApp and leaves the response body to the caller.
        return wrapResponse(service.startApp());
    }

    @Override
    public final Observable<ResponseBody> syncAcceptance() {
        // Calls service.markActivitiesViewed with no body.
        return wrapResponse(service.markActivitiesViewed());
    }

    @Override
    public final Observable<ApiResult<FeedsResponse>> feed(MissionParticipation request) {
        return wrapResponse(service.getFeed(request));
    }

    /**
     * Loads the OrganisationAccount for id; fetchCurrentUser gets the same type from
     * service.getProfile, which takes no id.
     */
    @Override
    public final Observable<ApiResult<OrganisationAccount>> getUser(long id) {
        return wrapResponse(service.getUser(id));
    }

    @Override
    public final Observable<ListResult<ShortUser>> fetchUsersByIds(IdsBody query) {
        return wrapResponse(service.getUsersBulk(query));
    }

    @Override
    public final Observable<ApiResult<OrganisationAccount>> fetchCurrentUser() {
        return wrapResponse(service.getProfile());
    }

    @Override
    public final Observable<ListResult<PostResponse>> fetchPosts(LimitedParticipationRequest query) {
        return wrapResponse(service.searchIssues(query));
    }

    @Override
    public final Observable<ResponseBody> deleteMedia(long id) {
        return wrapResponse(service.deleteContent(id));
    }

    @Override
    public final Observable<ResponseBody> registerDevice(DeviceInfo request) {
        return wrapResponse(service.registerDevice(request));
    }

    @Override
    public final Observable<ResponseBody> deleteAvatar() {
        return wrapResponse(service.deleteAvatar());
    }

    @Override
    public final Observable<ResponseBody> updateSession(String authorization, DeviceInfo2 request) {
        // Hands the caller's authorization string and the DeviceInfo2 body to service.logout.
        return wrapResponse(service.logout(authorization, request));
    }

    @Override
    public final Observable<ApiResult<PushesResponse>> fetchPushes(String udid) {
        // Sends udid to service.getSettings and emits the PushesResponse.
        return wrapResponse(service.getSettings(udid));
    }

    @Override
    public final Observable<ListResult<ShortUser>> search(SearchQuery request) {
        return wrapResponse(service.searchUsers(request));
    }

    @Override
    public final Observable<DataResponse> fetchTrackedItems(String query, int page) {
        // Passes the query text and the page number to service.searchUsersPaged; the result is a
        // DataResponse, not a ListResult.
        return wrapResponse(service.searchUsersPaged(query, page));
    }

    @Override
    public final Observable<ApiResult<Setting>> registerDevice(UdidValue request) {
        // This registerDevice overload takes a UdidValue and calls service.setSettings, while the
        // DeviceInfo overload calls service.registerDevice.
        return wrapResponse(service.setSettings(request));
    }

    @Override
    public final Observable<ApiResult<FeatureToggle>> updateSetting(NamedState request) {
        // Sends the NamedState to service.setPushSettings.
        return wrapResponse(service.setPushSettings(request));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> fetchPost(long id) {
        return wrapResponse(service.getIssue(id));
    }

    @Override
    public final Observable<ResponseBody> reportPost(long id) {
        return wrapResponse(service.reportIssue(id));
    }

    @Override
    public final Observable<ApiResult<ChallengeData>> getChallenge(long id) {
        return wrapResponse(service.getMission(id));
    }

    @Override
    public final Observable<ResponseBody> markNotificationsViewed() {
        return wrapResponse(service.markNotificationsViewed());
    }

    @Override
    public final Observable<ApiResult<String>> fetchAvatarUrl(long id) {
        // Calls service.generatePassword for id and emits its string result.
        return wrapResponse(service.generatePassword(id));
    }

    @Override
    public final Observable<ApiResult<OrganisationAccount>> registerAccount(String authorization, long id, PasswordChange request) {
        // Forwards authorization, id and the PasswordChange to service.changePassword and emits
        // the OrganisationAccount result.
        return wrapResponse(service.changePassword(authorization, id, request));
    }

    @Override
    public final Observable<ListResult<ChallengeData>> fetchFeed(FeedRequest request) {
        return wrapResponse(service.getAdminMissions(request));
    }

    @Override
    public final Observable<ResponseBody> joinMission(long id, IssueIdsBody request) {
        // Sends the issue ids to service.setMissionWinners for mission id.
        return wrapResponse(service.setMissionWinners(id, request));
    }

    @Override
    public final Observable<ListResult<ChallengeData>> fetchFeedAfter(FeedCursor request) {
        return wrapResponse(service.searchAdminMissions(request));
    }

    @Override
    public final Observable<ListResult<Level>> fetchTrophyData() {
        return wrapResponse(service.getLevels());
    }

    @Override
    public final Observable<ResponseBody> deleteUser(long id) {
        // Calls service.reportUser for id.
        return wrapResponse(service.reportUser(id));
    }

    @Override
    public final Observable<ApiResult<TokenBody>> fetchToken(DeviceRequest request) {
        // Calls service.generateChatToken with the DeviceRequest.
        return wrapResponse(service.generateChatToken(request));
    }

    @Override
    public final Observable<ResponseBody> fetchNotifications(UpdateInfo request) {
        return wrapResponse(service.getNotifications(request));
    }

    @Override
    public final Observable<ApiResult<ChallengeData>> updateChallenge(long id, MultipartBody.Part image, Map<String, RequestBody> description) {
        // Multipart update: image is one part, and description maps field names to bodies, such as
        // those built by TokenApiClient.toMultipartMap.
        return wrapResponse(service.updateMission(id, image, description));
    }

    @Override
    public final Observable<ListResult<ActivityEntry>> fetchItems() {
        return wrapResponse(service.getActivities());
    }

    @Override
    public final Observable<ListResult<ActivityEntry>> fetchPage(ActivityInfo request) {
        // Paged variant of fetchItems, using service.queryActivities with the ActivityInfo
        // request.
        return wrapResponse(service.queryActivities(request));
    }

    @Override
    public final Observable<ListResult<UserMessage>> fetchMessages() {
        return wrapResponse(service.listMessages());
    }

    @Override
    public final Observable<ListResult<UserMessage>> fetchMessagePage(MessageInfo2 request) {
        // Paged variant of fetchMessages, using service.getMessages.
        return wrapResponse(service.getMessages(request));
    }

    @Override
    public final Observable<ApiResult<MediaItem>> uploadMedia(MultipartBody.Part image) {
        return wrapResponse(service.uploadContent(image));
    }

    @Override
    public final Observable<ApiResult<PostDto.PostContent>> uploadMultipart(MultipartBody.Part audio, MultipartBody.Part image, Map<String, RequestBody> parts) {
        // Sends the audio part, the image part and the extra form parts to
        // service.uploadChatContent in one multipart request.
        return wrapResponse(service.uploadChatContent(audio, image, parts));
    }

    @Override
    public final Observable<ListResult<Achievement>> fetchAchievements() {
        return wrapResponse(service.getAchievements());
    }

    @Override
    public final Observable<ListResult<Achievement>> fetchUserAchievements(long id) {
        return wrapResponse(service.getUserAchievements(id));
    }

    @Override
    public final Observable<ListResult<IssueLike>> fetchIssues(long id) {
        // Calls service.getIssueLikes for id with no paging request, unlike fetchIssuePage.
        return wrapResponse(service.getIssueLikes(id));
    }

    @Override
    public final Observable<ApiResult<String>> uploadAvatar(MultipartBody.Part file) {
        return wrapResponse(service.uploadAvatar(file));
    }

    @Override
    public final Observable<ListResult<ChallengeData>> createChallenge(MultipartBody.Part image, Map<String, RequestBody> parts) {
        // Sends the image part and the form fields to service.saveMission; the response is a list
        // of ChallengeData.
        return wrapResponse(service.saveMission(image, parts));
    }

    @Override
    public final Observable<ListResult<PostResponse>> fetchPostsByMission(long id) {
        return wrapResponse(service.getMissionIssues(id));
    }

    @Override
    public final Observable<ResponseBody> leaveMission(long id) {
        // Calls service.deleteMission for id.
        return wrapResponse(service.deleteMission(id));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> changeStatus(long id, StatusRequest request) {
        // Sends the StatusRequest to service.changeIssueStatus for id and emits the PostResponse
        // result.
        return wrapResponse(service.changeIssueStatus(id, request));
    }
}
