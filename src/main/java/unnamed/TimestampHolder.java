/*
 * Plain mutable holder of five long time values, all starting at zero.
 */
package unnamed;

public final class TimestampHolder {
    long startTime;
    long endTime;
    long duration;
    long lastUpdate;
    long lastRequest;
}
