/*
 * Counts how often each ad key is seen, using the tracker's shared maps, and records the first
 * exposure time and each key's start time the first time it appears.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class AdCounterTask implements Runnable {
    private final AdExposureTracker store;
    private final String adKey;
    private final long timestamp;

    @Override
    public final void run() {
        AdExposureTracker store = this.store;
        String adKey = this.adKey;
        long timestamp = this.timestamp;
        store.flush();
        Preconditions.checkNotEmpty(adKey);
        // The first exposure time is set only when no keys are counted yet.
        if (store.adCounts.isEmpty()) {
            store.firstExposureTime = timestamp;
        }
        Integer integer = store.adCounts.get(adKey);
        if (integer != null) {
            store.adCounts.put(adKey, integer.intValue() + 1);
            return;
        }
        // Keys already counted keep counting past the cap, but a new 101st distinct key is logged
        // and dropped.
        if (store.adCounts.size() >= 100) {
            store.getLogger().error.log("Too many ads visible");
            return;
        }
        store.adCounts.put(adKey, 1);
        store.adStartTimes.put(adKey, timestamp);
    }

    public AdCounterTask(AdExposureTracker store, String adKey, long timestamp) {
        this.store = store;
        this.adKey = adKey;
        this.timestamp = timestamp;
    }
}
