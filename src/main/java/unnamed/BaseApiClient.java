/*
 * Builds the shared HTTP stack for API clients: an OkHttp client with the subclass's interceptors
 * and fixed timeouts, a Gson that skips RealmObject's own fields, and a Retrofit whose call
 * adapter maps failures to ApiException and whose converter uses that Gson. The constructor does
 * all of this once and stores the generated proxy in service, which subclasses call through
 * wrapResponse. The three abstract methods are invoked during this constructor, before any
 * subclass field has been assigned.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmObject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient<R> implements GsonProvider {

    /**
     * Retrofit proxy for the interface returned by getServiceInterface; it is assigned as the
     * constructor's last step.
     */
    final R service;
    private final Gson gson;
    private final ErrorHandlingAdapterFactory.ErrorListener errorListener;
    private final ClientOptions clientOptions;
    private final Retrofit retrofit;

    /**
     * The interceptors run in list order on each request; a null entry makes the constructor throw
     * IllegalArgumentException.
     */
    abstract List<Interceptor> getInterceptors();
    abstract String getBaseUrl();
    abstract Class<R> getServiceInterface();

    /**
     * The timeout's value was lost from the source; OkHttp's connect, read and write timeouts are
     * set to this.
     */
    private static final long TIMEOUT_SECONDS = 60;

    public interface ClientOptions {
    }

    /**
     * Keeps the fields declared in RealmObject itself out of JSON.
     */
    static final class RealmFieldExclusion implements ExclusionStrategy {
        /**
         * Skips only fields whose declaring class is RealmObject itself; fields declared by model
         * subclasses are still serialized.
         */
        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return fieldAttributes.getDeclaringClass().equals(RealmObject.class);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /**
     * Lets the caller register adapters on the GsonBuilder. The provider passed in is this client,
     * whose getGson returns null until the builder has been turned into a Gson, so a configurer
     * can only use it later, for example inside an adapter at (de)serialization time.
     */
    public interface RequestConfigurer {
        void configure(GsonProvider provider, GsonBuilder builder);
    }

    BaseApiClient(RequestConfigurer configurer, ErrorHandlingAdapterFactory.ErrorListener errorListener, ClientOptions clientOptions) {
        this.errorListener = errorListener;
        this.clientOptions = clientOptions;

        // LOGGER (configured but not added to the client)
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        logging.setLevel(level);

        // interceptors
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        for (Interceptor interceptor : getInterceptors()) {
            if (interceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            }

            builder.addInterceptor(interceptor);
        }

        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        builder.retryOnConnectionFailure(true);

        OkHttpClient client = builder.build();

        //gson
        GsonBuilder gsonBuilder = new GsonBuilder().setExclusionStrategies(new RealmFieldExclusion());

        configurer.configure(this, gsonBuilder);

        gson = gsonBuilder.create();

        //retrofit

        Retrofit.Builder rebuilder = new Retrofit.Builder();
        //baseUrl
        String baseUrl = getBaseUrl();

        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        Objects.requireNonNull(httpUrl, "baseUrl == null");

        List<String> pathSegments = httpUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        rebuilder.baseUrl(httpUrl);

        okhttp3.Call.Factory factory = Objects.requireNonNull((okhttp3.Call.Factory) Objects.requireNonNull(client, "client == null"), "factory == null");
        rebuilder.callFactory(factory);

        //callAdapterFactory
        CallAdapter.Factory factoryError = new ErrorHandlingAdapterFactory(errorListener);
        // Retrofit asks this factory for an adapter based on each method's return type; it
        // supplies adapters only for the RxJava types.
        rebuilder.addCallAdapterFactory(Objects.requireNonNull(factoryError, "factory == null"));

        Gson gson = this.gson;
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }

        GsonConverterFactory factoryGs = GsonConverterFactory.create(gson);
        rebuilder.addConverterFactory(Objects.requireNonNull(factoryGs, "factory == null"));

        //build

        retrofit = rebuilder.build();

        Class<R> serviceInterface = getServiceInterface();
        service = retrofit.create(serviceInterface);

    }

    /**
     * Subscribes the upstream request on the IO scheduler and delivers items and errors on the
     * Android main thread, so subscribers can touch UI state directly.
     */
    static <T> Observable<T> wrapResponse(Observable<T> src) {
        return src.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(Functions.alwaysTrue());
    }


    @Override
    public final Gson getGson() {
        return gson;
    }

}
