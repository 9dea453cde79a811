/*
 * Holds an elapsedRealtime reading from the given clock. timestamp stays zero until refresh is
 * first called.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

final class TimeSnapshot {
    long timestamp;
    final Clock clock;

    public TimeSnapshot(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void refresh() {
        this.timestamp = this.clock.elapsedRealtime();
    }
}
