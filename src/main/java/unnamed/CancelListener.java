/*
 * Callback with no arguments; TaskContinuation implements it to propagate a cancellation.
 */
package unnamed;

public interface CancelListener {
    void onCanceled();
}
