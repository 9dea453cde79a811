/*
 * Declares the app's HTTP API as a Retrofit interface, and each method returns an RxJava
 * Observable for one call. A reply that carries one object comes wrapped in ApiResult and a list
 * comes in ListResult. Calls whose body is not parsed return the raw ResponseBody. Several paths
 * are declared twice, once with a filter or cursor body and once without one. Multipart uploads
 * combine file parts with a map of named text parts.
 */
package unnamed;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService2 {
    @GET("mission/{id}")
    Observable<ApiResult<ChallengeData>> getMission(@Path("id") long id);

    /**
     * Issues of a mission are read with a GET under the admin path, unlike the POST-based issue
     * search below.
     */
    @GET("admin/mission/{id}/issues")
    Observable<ListResult<PostResponse>> getMissionIssues(@Path("id") long id);

    @GET("achievements")
    Observable<ListResult<Achievement>> getAchievements();

    @GET("achievement/user/{user_id}")
    Observable<ListResult<Achievement>> getUserAchievements(@Path("user_id") long id);

    @GET("levels")
    Observable<ListResult<Level>> getLevels();

    /**
     * Feed retrieval is a POST, and its MissionParticipation body carries the request parameters.
     */
    @POST("feed")
    Observable<ApiResult<FeedsResponse>> getFeed(@Body MissionParticipation payload);

    @POST("issues")
    Observable<ListResult<PostResponse>> searchIssues(@Body LimitedParticipationRequest payload);

    @POST("issue/create")
    Observable<ApiResult<PostResponse>> createIssue(@Body LocatedMissionRequest payload);

    @GET("issue/{id}")
    Observable<ApiResult<PostResponse>> getIssue(@Path("id") long issueId);

    @POST("issue/{id}/change-status")
    Observable<ApiResult<PostResponse>> changeIssueStatus(@Path("id") long issueId, @Body StatusRequest payload);

    @POST("issue/{id}/comment/create")
    Observable<ApiResult<Comment>> createComment(@Path("id") long postId, @Body TextRequest body);

    /**
     * Shares its path with getIssueComments: this variant sends a CommentCursor body, and the
     * other has no body parameter.
     */
    @POST("issue/{id}/comment/list")
    Observable<ListResult<Comment>> listComments(@Path("id") long postId, @Body CommentCursor commentInfo);

    /**
     * Deletions return the raw ResponseBody, so the caller gets no parsed result.
     */
    @DELETE("issue/{id}/delete")
    Observable<ResponseBody> deleteIssue(@Path("id") long issueId);

    @POST("issue/{id}/comment/list")
    Observable<ListResult<Comment>> getIssueComments(@Path("id") long postId);

    @DELETE("issue/{issue_id}/comment/{comment_id}/delete")
    Observable<ResponseBody> deleteComment(@Path("issue_id") long postId, @Path("comment_id") long comment_id);

    /**
     * Same path as getIssueLikes, which declares no LikeInfo body.
     */
    @POST("issue/{id}/like/list")
    Observable<ListResult<IssueLike>> listLikes(@Path("id") long postId, @Body LikeInfo likeInfo);

    @POST("issue/{id}/like/list")
    Observable<ListResult<IssueLike>> getIssueLikes(@Path("id") long postId);

    /**
     * The reply to a like is the updated issue as a PostResponse.
     */
    @POST("issue/{id}/like")
    Observable<ApiResult<PostResponse>> likeIssue(@Path("id") long postId, @Body SortRequest likeRequestInfo);

    @POST("issue/{id}/report")
    Observable<ResponseBody> reportIssue(@Path("id") long postId);

    @PATCH("issue/{id}/update")
    Observable<ApiResult<PostResponse>> updateIssue(@Path("id") long postId, @Body TextBody textBody);

    @POST("admin/missions")
    Observable<ListResult<ChallengeData>> getAdminMissions(@Body FeedRequest filterData);

    /**
     * The photo goes as one multipart part, and each map entry becomes a further part named by its
     * key.
     */
    @Multipart
    @POST("admin/mission/save")
    Observable<ListResult<ChallengeData>> saveMission(@Part MultipartBody.Part photo, @PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("admin/mission/{id}/update")
    Observable<ApiResult<ChallengeData>> updateMission(@Path("id") long id, @Part MultipartBody.Part photo, @PartMap Map<String, RequestBody> data);

    /**
     * Posts to the same admin/missions path as getAdminMissions, but with a FeedCursor body
     * instead of a FeedRequest.
     */
    @POST("admin/missions")
    Observable<ListResult<ChallengeData>> searchAdminMissions(@Body FeedCursor data);

    @DELETE("admin/mission/{id}/delete")
    Observable<ResponseBody> deleteMission(@Path("id") long id);

    @POST("admin/mission/{id}/set-winners")
    Observable<ResponseBody> setMissionWinners(@Path("id") long id, @Body IssueIdsBody body);

    @POST("content/upload")
    @Multipart
    Observable<ApiResult<MediaItem>> uploadContent(@Part MultipartBody.Part photo);

    @DELETE("content/{id}/delete")
    Observable<ResponseBody> deleteContent(@Path("id") long contentId);

    //Chat
    @POST("chat/generate-token")
    Observable<ApiResult<TokenBody>> generateChatToken(@Body DeviceRequest post);

    @POST("messages")
    Observable<ListResult<UserMessage>> listMessages();

    @POST("message/read-all")
    Observable<ResponseBody> markMessagesRead();

    /**
     * Same path as listMessages, here with a MessageInfo2 body.
     */
    @POST("messages")
    Observable<ListResult<UserMessage>> getMessages(@Body MessageInfo2 messageResponse);

    /**
     * Photo and video travel as two separate parts next to the map's named text parts, and the
     * reply is a PostDto.PostContent inside ApiResult.
     */
    @Multipart
    @POST("chat/upload-content")
    Observable<ApiResult<PostDto.PostContent>> uploadChatContent(
            @Part MultipartBody.Part photo,
            @Part MultipartBody.Part video,
            @PartMap Map<String, RequestBody> data);

    //Notification
    @POST("notification/view-all")
    Observable<ResponseBody> markNotificationsViewed();

    /**
     * The count arrives wrapped in an ApiResult as a Long.
     */
    @GET("notification/unviewed-count")
    Observable<ApiResult<Long>> getUnviewedCount();

    /**
     * Returns the raw ResponseBody, so Retrofit does not parse the notification list here.
     */
    @POST("notifications")
    Observable<ResponseBody> getNotifications(@Body UpdateInfo settingsRequest);

    //Activity
    @POST("activity/view-all")
    Observable<ResponseBody> markActivitiesViewed();

    @POST("activities")
    Observable<ListResult<ActivityEntry>> getActivities();

    /**
     * Same path as getActivities, with an ActivityInfo filter body.
     */
    @POST("activities")
    Observable<ListResult<ActivityEntry>> queryActivities(@Body ActivityInfo filterData);

    //Auth
    @Headers("@: NoAuth")
    @POST("login")
    Observable<ApiResult<UserSessionResponse>> login(@Body LoginRequest loginInfo);

    /**
     * Sends a header named @ with the value NoAuth, as login, changePassword and translate do, and
     * takes the Authorization header value from the caller's argument.
     */
    @Headers("@: NoAuth")
    @POST("logout")
    Observable<ResponseBody> logout(@Header("Authorization") String authorization, @Body DeviceInfo2 deviceInfo);

    //User
    @GET("user/profile")
    Observable<ApiResult<OrganisationAccount>> getProfile();

    @GET("user/{id}")
    Observable<ApiResult<OrganisationAccount>> getUser(@Path("id") long userId);

    @POST("user/get-bulk")
    Observable<ListResult<ShortUser>> getUsersBulk(@Body IdsBody idInfo);

    @POST("user/search")
    Observable<ListResult<ShortUser>> searchUsers(@Body SearchQuery searchRequest);

    @POST("user/start-app")
    Observable<ResponseBody> startApp();

    @Multipart
    @POST("user/upload-avatar")
    Observable<ApiResult<String>> uploadAvatar(@Part MultipartBody.Part photo);

    @DELETE("user/delete-avatar")
    Observable<ResponseBody> deleteAvatar();

    /**
     * Unlike most calls, query and page go as URL query parameters on a POST, and the reply is a
     * bare DataResponse.
     */
    @POST("user/list-search")
    Observable<DataResponse> searchUsersPaged(@Query("query") String query, @Query("page") int page);

    @POST("user/{id}/report")
    Observable<ResponseBody> reportUser(@Path("id") long postId);

    /**
     * Like logout, it carries the NoAuth header and gets an explicit Authorization argument.
     */
    @Headers("@: NoAuth")
    @POST("user/{id}/change-password")
    Observable<ApiResult<OrganisationAccount>> changePassword(@Header("Authorization") String authorization, @Path("id") long userId, @Body PasswordChange passwordRequest);

    @POST("user/{id}/generate-password")
    Observable<ApiResult<String>> generatePassword(@Path("id") long userId);

    //Translations
    @Headers("@: NoAuth")
    @POST("translate")
    Observable<ApiResult<String>> translate(@Body TextLang textLang);

    //Settings
    @POST("device/register")
    Observable<ResponseBody> registerDevice(@Body DeviceInfo deviceRequest);

    /**
     * The path segment is the String udid rather than a numeric id.
     */
    @GET("settings/{id}")
    Observable<ApiResult<PushesResponse>> getSettings(@Path("id") String udid);

    @POST("settings/set")
    Observable<ApiResult<Setting>> setSettings(@Body UdidValue settingRequest);

    /**
     * Push settings go to their own endpoint and come back as a FeatureToggle.
     */
    @POST("settings/set-push")
    Observable<ApiResult<FeatureToggle>> setPushSettings(@Body NamedState settingsRequest);
}
