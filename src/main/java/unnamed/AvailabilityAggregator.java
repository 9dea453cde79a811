/*
 * Collects one ConnectionResult per ApiKey and completes a task once the expected count of reports
 * has arrived. If any result failed, the task fails with UnavailableApisException carrying all
 * results; otherwise it succeeds with the message map.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.google.android.gms.common.ConnectionResult;
import java.util.Map;

public final class AvailabilityAggregator {
    ArrayMap<ApiKey<?>, ConnectionResult> results = new ArrayMap<>();
    private TaskCompletionSource<Map<ApiKey<?>, String>> completion = new TaskCompletionSource<>();
    private ArrayMap<ApiKey<?>, String> messages = new ArrayMap<>();
    /**
     * Starts at the number of distinct keys given to the constructor.
     */
    private int remaining;
    private boolean hasFailure;

    /**
     * One result is expected for each key.
     */
    public AvailabilityAggregator(Iterable<ApiKey<?>> keys) {
        for (ApiKey<?> key : keys) {
            this.results.put(key, null);
        }
        this.remaining = this.results.keySet().size();
    }

    public final void setResult(ApiKey<?> client, ConnectionResult result, String message) {
        this.results.put(client, result);
        this.messages.put(client, message);
        // Each call decrements regardless of key, so a key reported twice is counted twice.
        this.remaining--;
        if (!result.isSuccess()) {
            this.hasFailure = true;
        }

        // Example: three keys reporting success, failure, success; after the third call remaining
        // is 0 and hasFailure is true, so the task fails.
        if (this.remaining == 0) {
            if (this.hasFailure) {
                UnavailableApisException exception = new
                        UnavailableApisException(this.results);
                this.completion.setException(exception);
            } else {
                this.completion.setResult(this.messages);
            }
        }
    }
}
