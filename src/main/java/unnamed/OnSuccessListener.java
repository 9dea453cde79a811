/*
 * Callback receiving a success value; TaskContinuation forwards it into setResult.
 */
package unnamed;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult tresult);
}
