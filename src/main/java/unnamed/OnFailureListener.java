/*
 * Callback receiving an Exception; TaskContinuation forwards it into setException.
 */
package unnamed;

public interface OnFailureListener {
    void onFailure(Exception exc);
}
