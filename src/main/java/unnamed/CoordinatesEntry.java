/*
 * Carries an attribute before it becomes a Coordinates. Construction rejects an empty package
 * name, an empty name or a null value, while origin may be null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A user attribute value with its name, origin and timestamp.
 */
final class CoordinatesEntry {
    final String packageName;
    final String origin;
    final String name;
    final long timestamp;
    /**
     * Its type is not checked here; Coordinates later accepts only Long, Double or String.
     */
    final Object value;

    CoordinatesEntry(String packageName, String origin, final String name, final long timestamp, final Object value) {
        Preconditions.checkNotEmpty(packageName);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(value);

        this.packageName = packageName;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
