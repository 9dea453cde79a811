/*
 * Holds an immutable set of counters and optional bounds for a named category and label. The
 * constructor rejects empty names and a negative offset, count or step. Each with or advance
 * method returns a new instance that changes only the fields it names.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

final class ScanState {
    final String category;
    final String label;
    final long offset;
    final long count;
    /**
     * Unlike offset, count and step, limit has no range check and may be negative.
     */
    final long limit;
    final long step;
    final Long minValue;
    final Long maxValue;
    final Boolean enabled;

    ScanState(String category, String label, long offset, long count, long limit, long step, Long minValue, Long maxValue, Boolean enabled) {
        Preconditions.checkNotEmpty(category);
        Preconditions.checkNotEmpty(label);
        Preconditions.checkArgument(offset >= 0);
        Preconditions.checkArgument(count >= 0);
        Preconditions.checkArgument(step >= 0);
        this.category = category;
        this.label = label;
        this.offset = offset;
        this.count = count;
        this.limit = limit;
        this.step = step;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.enabled = enabled;
    }

    /**
     * Adds one to both offset and count: offset 4 and count 9 become 5 and 10. At Long.MAX_VALUE
     * the sum wraps negative and the constructor check throws.
     */
    final ScanState advance() {
        return new ScanState(this.category, this.label, this.offset + 1, 1 + this.count, this.limit, this.step, this.minValue, this.maxValue, this.enabled);
    }

    final ScanState withLimit(long limit) {
        return new ScanState(this.category, this.label, this.offset, this.count, limit, this.step, this.minValue, this.maxValue, this.enabled);
    }

    final ScanState withBounds(Long minValue, Long maxValue, Boolean enabled) {
        // A false flag is stored as null
        Boolean effectiveEnabled = enabled == null || enabled.booleanValue() ? enabled : null;
        // Both bounds replace the current ones even when null, so passing null clears them.
        return new ScanState(this.category, this.label, this.offset, this.count, this.limit, this.step, minValue, maxValue, effectiveEnabled);
    }

    final ScanState withStep(long step) {
        return new ScanState(this.category, this.label, this.offset, this.count, this.limit, step, this.minValue, this.maxValue, this.enabled);
    }
}
