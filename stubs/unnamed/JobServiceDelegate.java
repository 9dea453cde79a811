package unnamed;

/**
 * Stand-in for the Play services measurement job service delegate: holds the service, which
 * implements JobServiceCallbacks.
 */
public final class JobServiceDelegate {
    public final Object service;

    public JobServiceDelegate(Object service) {
        this.service = service;
    }
}
