/*
 * Declares two no-argument callbacks with no result; implementations carry any request state
 * themselves.
 */
package unnamed;

/**
 * A pending permission request that a rationale dialog either lets go on or drops.
 */
public interface PermissionCallback {

    void proceed();

    void cancel();
}
