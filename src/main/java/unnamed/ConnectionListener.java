/*
 * Marker interface that adds nothing to GoogleClient.ConnectionCallbacks.
 */
package unnamed;

public interface ConnectionListener extends GoogleClient.ConnectionCallbacks {
}
