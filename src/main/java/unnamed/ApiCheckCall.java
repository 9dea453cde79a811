/*
 * Adds registration and feature queries to ApiCall and fixes the id passed to the base constructor
 * at 4.
 */
package unnamed;

public abstract class ApiCheckCall extends ApiCall {
    public ApiCheckCall() {
        super(4);
    }

    public abstract boolean hasRegistration(GoogleApiManager.ClientInfo<?> clientInfo);

    public abstract Feature[] getFeatures(GoogleApiManager.ClientInfo<?> clientInfo);
}
