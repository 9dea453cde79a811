/*
 * Rolls over only when an upload succeeds, and tries one only after the backoff for the current
 * attempt count has elapsed. Time and attempt count live in the shared RequestState.
 */
package unnamed;

import java.io.File;
import java.util.List;

final class TimedRollOverPolicy implements RollOverPolicy {
    private final Uploader uploader;
    private final RequestState timingState;

    TimedRollOverPolicy(Uploader uploader, RequestState requestState) {
        this.uploader = uploader;
        this.timingState = requestState;
    }

    @Override
    public final boolean shouldRollOver(List<File> list) {
        long nanoTime = System.nanoTime();
        // The delay is multiplied by 1,000,000 to compare it with nanoTime, treating it as
        // milliseconds; for example, 2000 becomes 2,000,000,000 ns.
        boolean backoffElapsed = nanoTime - this.timingState.lastAccessTime >= this.timingState.config.backoff.delayForAttempt(this.timingState.config.attempts) * 1000000L;
        if (!backoffElapsed) {
            return false;
        }
        if (uploader.upload(list)) {
            // On success the time resets to 0 and the config is rebuilt from backoff and limit
            // alone, without the attempt count.
            this.timingState.lastAccessTime = 0;
            this.timingState.config = new ConfigSource(this.timingState.config.backoff, this.timingState.config.limit);
            return true;
        }
        this.timingState.lastAccessTime = nanoTime;
        // On failure the time is stamped and attempts rise by one, so the next try waits
        // delayForAttempt(attempts + 1).
        this.timingState.config = new ConfigSource(this.timingState.config.attempts + 1, this.timingState.config.backoff, this.timingState.config.limit);
        return false;
    }
}
