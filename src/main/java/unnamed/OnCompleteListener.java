/*
 * Callback that receives a Task2 when it completes.
 */
package unnamed;

public interface OnCompleteListener<TResult> {
    void onComplete(Task2<TResult> task);
}
