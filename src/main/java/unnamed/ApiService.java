/*
 * Retrofit interface for the HTTP endpoints; each call returns an RxJava Observable that emits the
 * response body, parsed into a ListResult or ApiResult wrapper. Arguments marked @Body are sent as
 * the JSON request body.
 */
package unnamed;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    @GET("user/locations")
    Observable<ListResult<Community>> getLocations();

    @POST("issue/classes")
    Observable<ListResult<PostClass>> getClasses(@Body PageQuery request);

    @POST("issue/categories")
    Observable<ListResult<Category>> getCategories(@Body PageRequest request);

    /**
     * The id argument replaces the {id} segment of the path.
     */
    @POST("issue/{id}/register")
    Observable<ApiResult<PostResponse>> registerIssue(@Path("id") long id, @Body CategoryClassIds body);

    /**
     * Both scoreboard methods post to the same path and differ only in the type of request body
     * they send.
     */
    @POST("user/scoreboard")
    Observable<ListResult<ShortUser>> getScoreboardFiltered(@Body ScoreboardFilter request);

    @POST("user/scoreboard")
    Observable<ListResult<ShortUser>> getScoreboard(@Body ScoreboardRequest request);
}
