package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds JSON headers and a bearer token to every request, and fixes the base URL for all
 * subclasses.
 */
public abstract class TokenApiClient<T> extends BaseApiClient<T> {

    private final TokenProvider tokenProvider;

    public interface TokenProvider {
        String getToken();
    }


    @Override
    final String getBaseUrl() {
        // Ends in a slash, as the base URL check requires. The system property api.baseUrl points
        // the app at another server, such as a local stand-in.
        return System.getProperty("api.baseUrl", "https://portal.example/api/");
    }

     TokenApiClient(RequestConfigurer configurer, ErrorHandlingAdapterFactory.ErrorListener errorListener, TokenProvider tokenProvider, ClientOptions clientOptions) {
        super(configurer, errorListener, clientOptions);
        this.tokenProvider = tokenProvider;
    }

    /**
     * Each value becomes a multipart/form-data text part under the same key. An empty map gives an
     * empty map.
     */
    public static Map<String, RequestBody> toMultipartMap(Map<String, String> src) {
        Map<String, RequestBody> dst = new HashMap<>();
        for (Map.Entry<String, String> entry : src.entrySet()) {
            dst.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        return dst;
    }

    @Override
    public final List<Interceptor> getInterceptors() {
        ArrayList<Interceptor> items = new ArrayList<>();
        TokenApiClient<T> that = TokenApiClient.this;
        // This runs during the superclass constructor, before tokenProvider is set, so the token
        // is read only later, when a request runs.
        items.add(chain -> that.addAuthHeader(chain));
        return items;
    }

    private Response addAuthHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // the "@" header carries markers such as "NoAuth"; it is for this interceptor only and is
        // taken off before the request goes out
        List<String> headers = request.headers("@");
        Request.Builder newRequest = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json");

        // Requests whose "@" header includes NoAuth are sent without Authorization. The token is
        // fetched again for every request; a null token is sent as "Bearer null".
        if (!headers.contains("NoAuth")) {

            String token = tokenProvider.getToken();
            String formatted = String.format("Bearer %s", token);
            newRequest.addHeader("Authorization", formatted);
        }

        newRequest.removeHeader("@");
        return chain.proceed(newRequest.build());
    }

}
