/*
 * Wraps one Api for callers. The constructor checks its inputs, keeps the application context,
 * takes a client id from the shared GoogleApiManager and posts itself to that manager's handler.
 * enqueue packs an API method into an entry and posts it to the same handler, so the work runs on
 * the handler's looper rather than in the caller. buildClientSettings derives a connection's
 * account and scopes from the options. Settings carries the exception mapper and looper, and its
 * Builder fills in defaults for whichever is unset.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;

public class GoogleApi<O extends Api.ApiOptions> {
    private final StatusExceptionMapper exceptionMapper;
    public final O options;
    public final Context context;
    public final Api<O> api;
    public final Looper looper;
    public final ApiKey<O> apiKey;
    protected final GoogleClient client;
    protected final GoogleApiManager manager;
    /**
     * Taken from the manager's atomic counter, so instances sharing a manager get distinct ids.
     */
    public final int clientId;

    private GoogleApi(Context context, Api<O> api, Settings settings) {
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(api, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");
        // Keeps the application context, so the object does not hold a shorter-lived context such
        // as an activity alive.
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = null;
        this.looper = settings.looper;
        this.apiKey = new ApiKey<>(this.api, this.options);
        this.client = new ConnectionlessUnsupportedException<>(this);
        this.manager = GoogleApiManager.getInstance(this.context);
        this.clientId = this.manager.nextClientId.getAndIncrement();
        this.exceptionMapper = settings.exceptionMapper;
        // Hands this instance over to the manager's handler.
        GoogleApiManager apiManager = this.manager;
        // Posted last, after every field is assigned, so the handler never sees a partly built
        // instance.
        apiManager.handler.sendMessage(apiManager.handler.obtainMessage(7, this));
    }

    @Deprecated
    public GoogleApi(Context context, Api<O> api, StatusExceptionMapper exceptionMapper) {
        // Public entry point: the mapper is wrapped into Settings, and the looper defaults to the
        // main looper.
        this(context, api, buildSettings(exceptionMapper));
    }

    private static GoogleApi.Settings buildSettings(StatusExceptionMapper exceptionMapper) {
        Settings.Builder builder = new Settings.Builder();
        // The null check comes before assignment, because build would otherwise quietly replace a
        // null mapper with the default.
        Preconditions.checkNotNull(exceptionMapper, "StatusExceptionMapper must not be null.");
        builder.exceptionMapper = exceptionMapper;
        return builder.build();
    }

    public final ClientSettings.Builder buildClientSettings() {
        ClientSettings.Builder builder = new ClientSettings.Builder();
        GoogleSignInAccount signInAccount;
        Account account;
        // The constructor leaves options null, so both instanceof checks fail here and the builder
        // gets a null account and an empty scope set.
        if (this.options instanceof Api.ApiOptions.HasGoogleSignInAccount
                && (signInAccount = ((Api.ApiOptions.HasGoogleSignInAccount) this.options).getGoogleSignInAccount()) != null) {
            if (signInAccount.getEmail() != null) {
                // A sign-in account without an email yields no account, and the HasAccount branch
                // is not tried in that case.
                account = new Account(signInAccount.getEmail(), "com.google");
            } else {
                account = null;
            }
        } else if (this.options instanceof Api.ApiOptions.HasAccount) {
            account = ((Api.ApiOptions.HasAccount) this.options).getAccount();
        } else {
            account = null;
        }

        builder.account = account;
        GoogleSignInAccount scopeAccount;
        Set<Scope> scopes;
        if (this.options instanceof Api.ApiOptions.HasGoogleSignInAccount
                && (scopeAccount = ((Api.ApiOptions.HasGoogleSignInAccount) this.options).getGoogleSignInAccount()) != null) {
            scopes = scopeAccount.getRequestedScopes();
        } else {
            scopes = Collections.emptySet();
        }

        // A fresh builder may have no scope set yet, so one is created before the scopes are
        // added.
        if (builder.scopes == null) {
            builder.scopes = new ArraySet<>();
        }

        builder.scopes.addAll(scopes);
        // Reports the class of the stored application context, not that of whatever context the
        // caller passed in.
        builder.clientClassName = this.context.getClass().getName();
        builder.clientPackageName = this.context.getPackageName();
        return builder;
    }

    public final <A extends Api.ApiClient, T extends ApiMethod.ApiMethodInfo<? extends Result, A>> T enqueue(T apiMethod) {
        // The served BasePendingResult keeps its own main-thread flag package-private and sets it
        // only in its own calls, so the method's flag is used as it is.
        GoogleApiManager apiManager = this.manager;
        ApiMethodCall call = new ApiMethodCall(apiMethod);
        // The entry records the manager's sequence value as read at this moment, together with
        // this instance as its owner.
        CallEntry entry = new CallEntry(call, apiManager.sequence.get(), this);
        apiManager.handler.sendMessage(apiManager.handler.obtainMessage(4, entry));
        // Returns the object it was given, so callers keep their typed reference. The call itself
        // runs later on the handler.
        return apiMethod;
    }

    public static final class Settings {
        public static final GoogleApi.Settings DEFAULT_SETTINGS = (new Builder()).build();
        public final StatusExceptionMapper exceptionMapper;
        public final Looper looper;

        private Settings(StatusExceptionMapper exceptionMapper, Looper looper) {
            this.exceptionMapper = exceptionMapper;
            this.looper = looper;
        }

        public static final class Builder {
            StatusExceptionMapper exceptionMapper;
            private Looper looper;

            public Builder() {
            }

            public final GoogleApi.Settings build() {
                if (this.exceptionMapper == null) {
                    this.exceptionMapper = new DefaultExceptionMapper();
                }

                // Builder has no setter for looper, so build always ends up with the main looper.
                if (this.looper == null) {
                    this.looper = Looper.getMainLooper();
                }

                return new GoogleApi.Settings(this.exceptionMapper, this.looper);
            }
        }
    }
}
