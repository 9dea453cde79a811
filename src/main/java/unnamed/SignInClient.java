/*
 * Api client that can connect and start a sign-in with callbacks.
 */
package unnamed;

public interface SignInClient extends Api.Client {
    void connect();

    void requestSignIn(SignInCallbacks callbacks);
}
