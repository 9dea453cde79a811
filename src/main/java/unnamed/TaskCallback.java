/*
 * Entry type held by CallbackQueue and dispatched with the completed task.
 */
package unnamed;

interface TaskCallback<TResult> {
    void dispatch(Task2<TResult> task);
}
