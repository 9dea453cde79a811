package unnamed;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import io.realm.RealmObject;

/**
 * Builds the HTTP client, the JSON store and the call pipeline once, in the constructor, then
 * exposes a dynamic proxy of the service interface as service.
 */
public abstract class BaseApiClient<R> implements GsonProvider {

    final R service;
    private final DataStore2 gson;
    private final ErrorHandlingAdapterFactory.ErrorListener errorListener;
    private final ClientOptions clientOptions;
    private final Retrofit retrofit;

    abstract List<Interceptor> getInterceptors();
    abstract String getBaseUrl();
    abstract Class<R> getServiceInterface();

    public interface ClientOptions {
    }

    public interface RequestConfigurer {
        void configure(GsonProvider provider, ExclusionBuilder builder);
    }

    /**
     * Calls the abstract getInterceptors, getBaseUrl and getServiceInterface, so subclasses must
     * answer them without relying on their own fields, which are not assigned yet.
     */
    BaseApiClient(RequestConfigurer configurer, ErrorHandlingAdapterFactory.ErrorListener errorListener, ClientOptions clientOptions) {
        this.errorListener = errorListener;
        this.clientOptions = clientOptions;

        // LOGGER (configured but not added to the client)
        LoggingInterceptor logging = new LoggingInterceptor();
        int level = LoggingInterceptor.Level.BODY;
        // Guards an unset level. It cannot fire here because level is set on the line before.
        if (level == 0) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        logging.level = level;

        // interceptors
        HttpClient.Builder builder = new HttpClient.Builder();

        // A null interceptor fails the whole construction rather than being skipped.
        for (Interceptor interceptor : getInterceptors()) {
            if (interceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            }

            builder.interceptors.add(interceptor);
        }

        builder.connectTimeout = HttpUtil.durationMillis("timeout", TimeUnit.SECONDS);
        builder.readTimeout = HttpUtil.durationMillis("timeout", TimeUnit.SECONDS);
        builder.writeTimeout = HttpUtil.durationMillis("timeout", TimeUnit.SECONDS);

        // A failed connection is retried, so a non-idempotent request may reach the server twice.
        builder.retryOnConnectionFailure = true;

        HttpClient client = new HttpClient(builder);

        //gson
        ExclusionBuilder gsonBuilder = new ExclusionBuilder().addExclusion(fieldAttributes -> fieldAttributes.field.getDeclaringClass().equals(RealmObject.class));

        // The configurer sees this client before gson is assigned, so getGson returns null during
        // this call.
        configurer.configure(this, gsonBuilder);

        gson = gsonBuilder.create();

        //retrofit

        Retrofit.Builder rebuilder = new Retrofit.Builder();
        //baseUrl
        String baseUrl = getBaseUrl();

        Utils.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        Utils.requireNonNull(httpUrl, "baseUrl == null");

        List<String> pathSegments = httpUrl.pathSegments;
        // The last path segment is empty only when the URL ends in a slash; without it, relative
        // endpoint paths would replace the final segment.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        rebuilder.baseUrl = httpUrl;

        HttpCall.Factory factory = Utils.requireNonNull((HttpCall.Factory) Utils.requireNonNull(client, "client == null"), "factory == null");
        rebuilder.callFactory = factory;

        //callAdapterFactory
        CallAdapter.Factory factoryError = new ErrorHandlingAdapterFactory(errorListener);
        rebuilder.callAdapterFactories.add(Utils.requireNonNull(factoryError, "factory == null"));

        // Reads the field into a local because the field is assigned above and checked here before
        // the converter uses it.
        DataStore2 gson = this.gson;
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }

        GsonConverterFactory factoryGs = new GsonConverterFactory(gson);
        rebuilder.converterFactories.add(Utils.requireNonNull(factoryGs, "factory == null"));

        //build

        if (rebuilder.baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }

        HttpCall.Factory callFactory = rebuilder.callFactory;
        if (callFactory == null) {
            callFactory = new HttpClient();
        }

        Executor callbackExecutor = rebuilder.callbackExecutor;
        if (callbackExecutor == null) {
            callbackExecutor = rebuilder.platform.defaultCallbackExecutor();
        }

        // Make a defensive copy of the adapters and add the default Call adapter.
        List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>(rebuilder.callAdapterFactories);
        // Custom adapters come first so ErrorHandlingAdapterFactory is matched before the platform
        // defaults.
        callAdapterFactories.addAll(rebuilder.platform.defaultCallAdapterFactories(callbackExecutor));

        List<Converter.Factory> converterFactories = new ArrayList<>(
                1 + rebuilder.converterFactories.size() + rebuilder.platform.callAdapterFactoryCount());
        // Built-in converters lead, then gson, then platform defaults; the first factory that
        // accepts a type wins.
        converterFactories.add(new BuiltInConverters());
        converterFactories.addAll(rebuilder.converterFactories);
        converterFactories.addAll(rebuilder.platform.defaultConverterFactories());

       retrofit = new Retrofit(callFactory, rebuilder.baseUrl, Collections.unmodifiableList(converterFactories),
                Collections.unmodifiableList(callAdapterFactories), callbackExecutor, rebuilder.validateEagerly);

        Class<R> serviceInterface = getServiceInterface();
        Utils.validateServiceInterface(serviceInterface);
        if (retrofit.validateEagerly) {
            retrofit.eagerlyValidateMethods(serviceInterface);
        }

        service = (R) Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[]{serviceInterface},
                new RetrofitInvocationHandler(retrofit, serviceInterface));

    }

    /**
     * Runs the request on the io scheduler and delivers results on the Android main thread. The
     * filter passes every item.
     */
    static <T> Observable<T> wrapResponse(Observable<T> src) {
        return src.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(Functions.alwaysTrue());
    }


    @Override
    public final DataStore2 getGson() {
        return gson;
    }

}
