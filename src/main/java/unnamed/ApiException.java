/*
 * Carries a failed API call to callers as an unchecked exception tagged with one of the Kind
 * codes. For HTTP failures it also keeps the request URL, the Retrofit response and the Retrofit
 * instance, and getErrorBody uses that pair to parse the server's error payload.
 */
package unnamed;

import android.util.Log;

import java.lang.annotation.Annotation;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ApiException extends RuntimeException {


    public static final class Kind {

        public static final int NETWORK = 1;
        public static final int HTTP = 2;
        public static final int UNEXPECTED = 3;
        private static final int[] VALUES = new int[]{NETWORK, HTTP, UNEXPECTED};

        protected Kind() {
        }
    }

    private final String url;
    private final Retrofit retrofit;
    private final Response<?> response;
    private final int kind;

    ApiException(String message, String url, Response<?> response, int kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    /**
     * Returns null when there is no response or no error body, as for network and unexpected
     * failures built by ErrorHandlingAdapterFactory. Otherwise it parses the body with Retrofit's
     * converter for classOfT, and a conversion failure also yields null.
     */
    public final <T> T getErrorBody(Class<T> classOfT) {
        if (response == null || response.errorBody() == null) {
            return null;
        }

        Converter converter = retrofit.responseBodyConverter(classOfT, new Annotation[0]);
        try {
            return (T) converter.convert(response.errorBody());
        } catch (Throwable itEx) {
            Log.getStackTraceString(itEx);
            return null;
        }

    }


}
