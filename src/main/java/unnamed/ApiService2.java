package unnamed;

import java.util.Map;

/**
 * Retrofit service interface. Every path has no leading slash, so it is resolved against the
 * client's base URL, and each call runs as the returned Observable.
 */
public interface ApiService2 {
    @GET("mission/{id}")
    Observable<DataResponse2<ChallengeData>> getMission(@Path("id") long id);

    @GET("admin/mission/{id}/issues")
    Observable<ListResponse<PostResponse>> getMissionIssues(@Path("id") long id);

    @GET("achievements")
    Observable<ListResponse<Achievement>> getAchievements();

    @GET("achievement/user/{user_id}")
    Observable<ListResponse<Achievement>> getUserAchievements(@Path("user_id") long id);

    @GET("levels")
    Observable<ListResponse<Level>> getLevels();

    @POST("feed")
    Observable<DataResponse2<FeedsResponse>> getFeed(@Body MissionParticipation payload);

    @POST("issues")
    Observable<ListResponse<PostResponse>> searchIssues(@Body LimitedParticipationRequest payload);

    @POST("issue/create")
    Observable<DataResponse2<PostResponse>> createIssue(@Body MissionRequest payload);

    @GET("issue/{id}")
    Observable<DataResponse2<PostResponse>> getIssue(@Path("id") long issueId);

    @POST("issue/{id}/change-status")
    Observable<DataResponse2<PostResponse>> changeIssueStatus(@Path("id") long issueId, @Body StatusRequest payload);

    @POST("issue/{id}/comment/create")
    Observable<DataResponse2<Comment>> createComment(@Path("id") long postId, @Body TextRequest body);

    @POST("issue/{id}/comment/list")
    Observable<ListResponse<Comment>> listComments(@Path("id") long postId, @Body CommentInfo commentInfo);

    @DELETE("issue/{id}/delete")
    Observable<EmptyResponse> deleteIssue(@Path("id") long issueId);

    /**
     * Same endpoint as listComments, but sent with no body.
     */
    @POST("issue/{id}/comment/list")
    Observable<ListResponse<Comment>> getIssueComments(@Path("id") long postId);

    @DELETE("issue/{issue_id}/comment/{comment_id}/delete")
    Observable<EmptyResponse> deleteComment(@Path("issue_id") long postId, @Path("comment_id") long comment_id);

    @POST("issue/{id}/like/list")
    Observable<ListResponse<IssueLike>> listLikes(@Path("id") long postId, @Body LikeInfo likeInfo);

    /**
     * Same endpoint as listLikes, but sent with no body.
     */
    @POST("issue/{id}/like/list")
    Observable<ListResponse<IssueLike>> getIssueLikes(@Path("id") long postId);

    @POST("issue/{id}/like")
    Observable<DataResponse2<PostResponse>> likeIssue(@Path("id") long postId, @Body StateInfo likeRequestInfo);

    @POST("issue/{id}/report")
    Observable<EmptyResponse> reportIssue(@Path("id") long postId);

    @PATCH("issue/{id}/update")
    Observable<DataResponse2<PostResponse>> updateIssue(@Path("id") long postId, @Body TextBody textBody);

    /**
     * Shares the admin/missions endpoint with searchAdminMissions, which sends a different body
     * type.
     */
    @POST("admin/missions")
    Observable<ListResponse<ChallengeData>> getAdminMissions(@Body SiteUpdate filterData);

    /**
     * A multipart request: the photo goes as its own part, and every other field is a named part
     * from the map.
     */
    @Multipart
    @POST("admin/mission/save")
    Observable<ListResponse<ChallengeData>> saveMission(@Part MultipartBody.Part photo, @PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("admin/mission/{id}/update")
    Observable<DataResponse2<ChallengeData>> updateMission(@Path("id") long id, @Part MultipartBody.Part photo, @PartMap Map<String, RequestBody> data);

    @POST("admin/missions")
    Observable<ListResponse<ChallengeData>> searchAdminMissions(@Body MissionSiteUpdate data);

    @DELETE("admin/mission/{id}/delete")
    Observable<EmptyResponse> deleteMission(@Path("id") long id);

    @POST("admin/mission/{id}/set-winners")
    Observable<EmptyResponse> setMissionWinners(@Path("id") long id, @Body IssueIdsBody body);

    @POST("content/upload")
    @Multipart
    Observable<DataResponse2<MediaItem>> uploadContent(@Part MultipartBody.Part photo);

    @DELETE("content/{id}/delete")
    Observable<EmptyResponse> deleteContent(@Path("id") long contentId);

    //Chat
    @POST("chat/generate-token")
    Observable<DataResponse2<TokenBody>> generateChatToken(@Body DeviceRequest post);

    /**
     * Shares the messages endpoint with getMessages; this variant sends no body.
     */
    @POST("messages")
    Observable<ListResponse<UserMessage>> listMessages();

    @POST("message/read-all")
    Observable<EmptyResponse> markMessagesRead();

    /**
     * Takes the same messages endpoint, with a body.
     */
    @POST("messages")
    Observable<ListResponse<UserMessage>> getMessages(@Body MessageInfo2 messageResponse);

    @Multipart
    @POST("chat/upload-content")
    Observable<DataResponse2<PostDto.PostContent>> uploadChatContent(
            @Part MultipartBody.Part photo,
            @Part MultipartBody.Part video,
            @PartMap Map<String, RequestBody> data);

    //Notification
    @POST("notification/view-all")
    Observable<EmptyResponse> markNotificationsViewed();

    /**
     * The count arrives wrapped in a DataResponse2 as a Long.
     */
    @GET("notification/unviewed-count")
    Observable<DataResponse2<Long>> getUnviewedCount();

    /**
     * Only success or failure comes back here; no notification list is parsed from the reply.
     */
    @POST("notifications")
    Observable<EmptyResponse> getNotifications(@Body UpdateInfo settingsRequest);

    //Activity
    @POST("activity/view-all")
    Observable<EmptyResponse> markActivitiesViewed();

    /**
     * Shares the activities endpoint with queryActivities; this variant sends no body.
     */
    @POST("activities")
    Observable<ListResponse<ActivityEntry>> getActivities();

    @POST("activities")
    Observable<ListResponse<ActivityEntry>> queryActivities(@Body ActivityInfo filterData);

    //Auth
    @Headers("@: NoAuth")
    @POST("login")
    Observable<DataResponse2<UserSessionResponse>> login(@Body Credentials loginInfo);

    /**
     * Carries the same header as login, and the caller passes the Authorization value as a
     * parameter.
     */
    @Headers("@: NoAuth")
    @POST("logout")
    Observable<EmptyResponse> logout(@Header("Authorization") String authorization, @Body DeviceInfo2 deviceInfo);

    //User
    @GET("user/profile")
    Observable<DataResponse2<Account>> getProfile();

    @GET("user/{id}")
    Observable<DataResponse2<Account>> getUser(@Path("id") long userId);

    @POST("user/get-bulk")
    Observable<ListResponse<UserSummary>> getUsersBulk(@Body IdsBody idInfo);

    @POST("user/search")
    Observable<ListResponse<UserSummary>> searchUsers(@Body SearchQuery searchRequest);

    @POST("user/start-app")
    Observable<EmptyResponse> startApp();

    @Multipart
    @POST("user/upload-avatar")
    Observable<DataResponse2<String>> uploadAvatar(@Part MultipartBody.Part photo);

    @DELETE("user/delete-avatar")
    Observable<EmptyResponse> deleteAvatar();

    /**
     * A POST whose search term and page number travel as URL query parameters, not in the body.
     */
    @POST("user/list-search")
    Observable<DataResponse> searchUsersPaged(@Query("query") String query, @Query("page") int page);

    @POST("user/{id}/report")
    Observable<EmptyResponse> reportUser(@Path("id") long postId);

    /**
     * The caller supplies the Authorization value explicitly, along with the user id in the path.
     */
    @Headers("@: NoAuth")
    @POST("user/{id}/change-password")
    Observable<DataResponse2<Account>> changePassword(@Header("Authorization") String authorization, @Path("id") long userId, @Body PasswordChange passwordRequest);

    @POST("user/{id}/generate-password")
    Observable<DataResponse2<String>> generatePassword(@Path("id") long userId);

    //Translations
    @Headers("@: NoAuth")
    @POST("translate")
    Observable<DataResponse2<String>> translate(@Body TextLang textLang);

    //Settings
    @POST("device/register")
    Observable<EmptyResponse> registerDevice(@Body DeviceInfo deviceRequest);

    /**
     * The path id here is a String device udid, not a numeric id.
     */
    @GET("settings/{id}")
    Observable<DataResponse2<PushesResponse>> getSettings(@Path("id") String udid);

    @POST("settings/set")
    Observable<DataResponse2<Setting>> setSettings(@Body UdidValue settingRequest);

    @POST("settings/set-push")
    Observable<DataResponse2<FeatureToggle>> setPushSettings(@Body NamedState settingsRequest);
}
