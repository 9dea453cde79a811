/*
 * Static holder for the sign-in APIs. A public Api is built on SignInClientBuilder and an internal
 * Api on InternalClientBuilder, each paired with its own ClientKey, alongside profile and email
 * scopes.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignIn {
    private static final Api.ClientKey<SignInClientImpl> clientKey = new Api.ClientKey<>();
    private static final Api.ClientKey<SignInClientImpl> serviceKey = new Api.ClientKey<>();
    public static final Api.ClientBuilder<SignInClientImpl, DefaultConfig> clientBuilder = new SignInClientBuilder();
    private static final Api.ClientBuilder<SignInClientImpl, Object> internalClientBuilder = new InternalClientBuilder();
    private static final Scope profileScope = new Scope("profile");
    private static final Scope emailScope = new Scope("email");
    /**
     * Relies on declaration order: clientBuilder and clientKey are already assigned when this
     * initializer runs.
     */
    public static final Api<DefaultConfig> api = new Api<>("SignIn.API", clientBuilder, clientKey);
    private static final Api<Object> internalApi = new Api<>("SignIn.INTERNAL_API", internalClientBuilder, serviceKey);
}
