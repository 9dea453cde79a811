package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad exposure tracker of the Play services measurement engine: counts visible
 * ads by key with their start times, and keeps the last exposure timestamp.
 */
public final class AdExposureTracker {
    final Map<String, Integer> adCounts = new HashMap<>();
    final Map<String, Long> adStartTimes = new HashMap<>();
    long firstExposureTime;
    long lastTimestamp;
    private final MeasurementLogger logger;

    AdExposureTracker(MeasurementLogger logger) {
        this.logger = logger;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public void flush() {
    }

    public void update(long timestamp) {
        lastTimestamp = timestamp;
    }

    public void setTimestamp(long timestamp) {
        lastTimestamp = timestamp;
    }

    public void onTimestamp(long timestamp) {
        lastTimestamp = timestamp;
        adCounts.clear();
        adStartTimes.clear();
        firstExposureTime = 0;
    }
}
