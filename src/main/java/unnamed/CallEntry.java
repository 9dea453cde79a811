/*
 * Immutable triple tying a queued ApiCall to an integer id and the GoogleApi that issued it.
 */
package unnamed;

public final class CallEntry {
    public final ApiCall apiCall;
    public final int id;
    public final GoogleApi<?> api;

    public CallEntry(ApiCall apiCall, int id, GoogleApi<?> api) {
        this.apiCall = apiCall;
        this.id = id;
        this.api = api;
    }
}
