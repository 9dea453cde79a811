/*
 * Wraps Retrofit's RxJava 2 call adapters so that each error from a Single, Observable or
 * Completable call arrives as an ApiException. get asks the stock RxJava2CallAdapterFactory for an
 * adapter and wraps it if one exists; adapt then attaches an onErrorResumeNext step that converts
 * the Throwable. For Observable calls only, an HTTP error is also reported to the ErrorListener
 * before the conversion.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.HttpUrl;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ErrorHandlingAdapterFactory extends CallAdapter.Factory {

    static final class ErrorHandlingCallAdapter<R> implements CallAdapter<R, Object> {

        /**
         * The stock RxJava2 adapter; the response type and the base reactive type both come from
         * it.
         */
        private final CallAdapter<R, Object> delegate;
        private final ErrorListener errorListener;
        private final Retrofit retrofit;

        ErrorHandlingCallAdapter(ErrorListener errorListener, Retrofit retrofit, CallAdapter<R, Object> delegate) {
            this.delegate = delegate;
            this.errorListener = errorListener;
            this.retrofit = retrofit;
        }

        @Override
        public final Type responseType() {
            return delegate.responseType();
        }

        /**
         * Single and Completable errors are converted without notifying the ErrorListener.
         */
        private SingleSource toSingle(Throwable throwable) throws Exception {
            return Single.error(toApiException(throwable));
        }

        private ObservableSource toObservable(Throwable throwable) throws Exception {
            if (throwable instanceof HttpException) {
                errorListener.onError((HttpException) throwable);
            }
            return Observable.error(toApiException(throwable));
        }

        private CompletableSource toCompletable(Throwable e) throws Exception {
            return Completable.error(toApiException(e));
        }

        /**
         * Maps by cause. An HttpException becomes Kind.HTTP with a message built from the raw
         * status line, so code 404 and message Not Found give "404 Not Found". It also keeps the
         * URL, the response and the Retrofit instance so getErrorBody can parse the body. An
         * IOException becomes Kind.NETWORK and anything else becomes Kind.UNEXPECTED; both keep
         * the original as the cause and have no URL or response.
         */
        private ApiException toApiException(Throwable e) {
            ApiException apiException;
            if (e instanceof HttpException) {

                Response<?> response = ((HttpException) e).response();
                Request request = response.raw().request();
                HttpUrl url = request.url();

                // %d formats with the default locale, so the digits of the status code follow that
                // locale.
                String message = String.format(Locale.getDefault(), "%d %s", response.raw().code(), response.raw().message());
                apiException = new ApiException(message, url.toString(), response, ApiException.Kind.HTTP, null, retrofit);

            } else if (e instanceof IOException) {
                IOException ex = (IOException) e;
                apiException = new ApiException(ex.getMessage(), null, null, ApiException.Kind.NETWORK, ex, null);

            } else {
                apiException = new ApiException(e.getMessage(), null, null, ApiException.Kind.UNEXPECTED, e, null);
            }
            return apiException;
        }

        @Override
        public final Object adapt(Call<R> call) {
            // The delegate turns the Call into a Single, Observable, Completable or another
            // reactive type, depending on the declared return type.
            Object adapted = this.delegate.adapt(call);
            if (adapted instanceof Single) {
                Single src = (Single) adapted;
                Function<Throwable, SingleSource> resumeFunction = this::toSingle;
                ObjectHelper.requireNonNull(resumeFunction, "resumeFunctionInCaseOfError is null");
                return RxJavaPlugins.onAssembly(src.onErrorResumeNext(resumeFunction));

            } else if (adapted instanceof Observable) {
                Observable src = (Observable) adapted;
                Function<Throwable, ObservableSource> resumeFunction = this::toObservable;
                ObjectHelper.requireNonNull(resumeFunction, "resumeFunction is null");
                return RxJavaPlugins.onAssembly(src.onErrorResumeNext(resumeFunction));

            } else if (adapted instanceof Completable) {
                Completable src = (Completable) adapted;
                Function<Throwable, CompletableSource> errorMapper = this::toCompletable;
                ObjectHelper.requireNonNull(errorMapper, "errorMapper is null");
                return RxJavaPlugins.onAssembly(src.onErrorResumeNext(errorMapper));
            }
            // Other reactive types, such as Flowable or Maybe, pass through without error mapping.
            return adapted;
        }
    }

    private final ErrorListener errorListener;
    private final RxJava2CallAdapterFactory delegateFactory;

    ErrorHandlingAdapterFactory(ErrorListener errorListener) {
        this.delegateFactory = RxJava2CallAdapterFactory.create();
        this.errorListener = errorListener;
    }

    @Override
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Types the Rx factory does not handle are left to the other factories.
        CallAdapter<?, Object> delegate = (CallAdapter<?, Object>) this.delegateFactory.get(type, annotations, retrofit);
        if (delegate == null) {
            return null;
        }
        return new ErrorHandlingCallAdapter(errorListener, retrofit, delegate);
    }

    /**
     * Receives the raw HttpException from Observable-returning calls before it is replaced by an
     * ApiException.
     */
    public interface ErrorListener {
        void onError(HttpException exception);
    }
}
