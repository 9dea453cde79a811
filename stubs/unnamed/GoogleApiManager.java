package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Play services API connection manager (common.api.internal.GoogleApiManager).
 * There is no Play services process to connect to here, so every queued call fails at once with
 * an "API not connected" status, and clients are never connected.
 */
public final class GoogleApiManager {

    public static final Status CANCELED_STATUS = new Status(CommonStatusCodes.CANCELED, "The call was canceled.");

    private static GoogleApiManager instance;

    public final Handler handler;
    public final AtomicInteger nextClientId = new AtomicInteger(1);
    public final AtomicInteger sequence = new AtomicInteger(0);
    public final Map<ApiKey<?>, ClientInfo<?>> clients = new ConcurrentHashMap<>();
    private final Context context;
    private ConnectionResult lastError;

    private GoogleApiManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    public static synchronized GoogleApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleApiManager(context.getApplicationContext());
        }
        return instance;
    }

    private boolean handleMessage(Message message) {
        // Only message code 4 is handled, and it fails the queued call with API_NOT_CONNECTED
        // instead of running it; any other code returns false.
        if (message.what == 4) {
            ((CallEntry) message.obj).apiCall.onFailure(new Status(CommonStatusCodes.API_NOT_CONNECTED));
            return true;
        }
        return false;
    }

    /** Keeps the error a lifecycle handler reports. */
    public void showError(ConnectionResult result, int errorCode) {
        lastError = result;
    }

    public void clearError() {
        lastError = null;
    }

    /** The connection of one API client. */
    public static final class ClientInfo<O extends Api.ApiOptions> {
        public final Api.Client client;
        public final GoogleApiManager manager;
        public final Map<ValueHolder.Key<?>, RegistrationWrapper> registrations = new ConcurrentHashMap<>();

        public ClientInfo(GoogleApiManager manager, Api.Client client) {
            this.manager = manager;
            this.client = client;
        }

        public void connect() {
            // Unlike the real manager, which binds to Play services, connect always fails at once
            // with SERVICE_MISSING, stores that as the last error and disconnects the client.
            onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }

        /**
         * Does nothing in this stub.
         */
        public void suspend() {
        }

        public void onConnectionFailed(ConnectionResult result) {
            manager.lastError = result;
            client.disconnect();
        }
    }

    /** The state of one connection attempt. */
    public static final class ConnectionRecord {
        public final GoogleApiManager manager;
        public final Api.Client client;
        public final ApiKey<?> key;
        public boolean connecting;
        public boolean signInRequired;

        public ConnectionRecord(GoogleApiManager manager, Api.Client client, ApiKey<?> key) {
            this.manager = manager;
            this.client = client;
            this.key = key;
        }

        public void requireSignIn() {
            signInRequired = true;
        }
    }
}
