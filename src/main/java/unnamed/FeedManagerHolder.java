/*
 * Per-thread FeedManager slot; getCurrent returns this thread's value, which is null unless it has
 * been set.
 */
package unnamed;

public class FeedManagerHolder extends ThreadLocal<FeedManager> {
    public final FeedManager getCurrent() {
        return get();
    }
}
