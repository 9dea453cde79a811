package unnamed;

/**
 * Endpoint paths are relative and resolve against the client base URL. Both scoreboard methods
 * post to the same path with different bodies.
 */
public interface ApiService {

    @GET("user/locations")
    Observable<ListResult<Community>> getLocations();

    @POST("issue/classes")
    Observable<ListResult<ClassInfo>> getClasses(@Body ClassesQuery request);

    @POST("issue/categories")
    Observable<ListResult<Category>> getCategories(@Body CategoryRequest request);

    @POST("issue/{id}/register")
    Observable<ApiResult<RegisterResult>> registerIssue(@Path("id") long id, @Body CategoryClassIds body);

    @POST("user/scoreboard")
    Observable<ListResult<ScoreboardEntry>> getScoreboardFiltered(@Body ScoreboardFilter request);

    @POST("user/scoreboard")
    Observable<ListResult<ScoreboardEntry>> getScoreboard(@Body ScoreboardRequest request);
}
