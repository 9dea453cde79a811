/*
 * Runnable that passes its SignInResponse and ServiceHandler to
 * ServiceHandler.handleSignInResponse on whichever thread runs it.
 */
package unnamed;

final class ServiceRunnable implements Runnable {
    private final ServiceHandler client;
    private final SignInResponse result;

    ServiceRunnable(ServiceHandler client, SignInResponse result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        ServiceHandler.handleSignInResponse(client, result);
    }
}
