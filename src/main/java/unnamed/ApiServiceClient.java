/*
 * Exposes the ApiService calls through a token-authenticated Retrofit client. Each method passes
 * its arguments to the Retrofit-generated proxy method of the same name and wraps the returned
 * Observable, so the work runs on the IO scheduler and results arrive on the Android main thread.
 */
package unnamed;

import io.reactivex.Observable;

public final class ApiServiceClient extends TokenApiClient<ApiService> implements ApiService {

    public ApiServiceClient(RequestConfigurer configurer, ErrorHandlingAdapterFactory.ErrorListener errorListener, TokenProvider tokenProvider, ClientOptions clientOptions) {
        super(configurer, errorListener, tokenProvider, clientOptions);
    }

    /**
     * Called from the BaseApiClient constructor to build the service proxy, so it returns a
     * constant instead of reading instance state.
     */
    @Override
    final Class<ApiService> getServiceInterface() {
        return ApiService.class;
    }

    @Override
    public final Observable<ListResult<Community>> getLocations() {
        return wrapResponse(service.getLocations());
    }

    @Override
    public final Observable<ListResult<PostClass>> getClasses(PageQuery request) {
        return wrapResponse(service.getClasses(request));
    }

    @Override
    public final Observable<ListResult<Category>> getCategories(PageRequest request) {
        return wrapResponse(service.getCategories(request));
    }

    @Override
    public final Observable<ApiResult<PostResponse>> registerIssue(long id, CategoryClassIds body) {
        return wrapResponse(service.registerIssue(id, body));
    }

    @Override
    public final Observable<ListResult<ShortUser>> getScoreboardFiltered(ScoreboardFilter request) {
        return wrapResponse(service.getScoreboardFiltered(request));
    }

    @Override
    public final Observable<ListResult<ShortUser>> getScoreboard(ScoreboardRequest request) {
        return wrapResponse(service.getScoreboard(request));
    }
}
