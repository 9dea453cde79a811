/*
 * Function from a finished Task2 to a continuation result; it may throw any Exception.
 */
package unnamed;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task2<TResult> task) throws Exception;
}
