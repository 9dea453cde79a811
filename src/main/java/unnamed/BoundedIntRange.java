/*
 * Keeps the latest pair of bounds passed to update and copies them into lowerBound and upperBound,
 * swapping them when reversed is set. Integer.MIN_VALUE marks an absent bound and leaves the
 * stored bound unchanged. pendingLower and pendingUpper always keep the raw arguments, sentinels
 * included.
 */
package unnamed;

/**
 * Holds a pair of bounds that are applied in swapped order when the range is reversed.
 */
public final class BoundedIntRange {

    public int lowerBound;

    public int upperBound;

    public int pendingLower;

    public int pendingUpper;

    public int eventCount;

    public int sessionCount;

    public boolean reversed;

    public boolean initialized;

    public BoundedIntRange() {

        super();
        this.lowerBound = 0;
        this.upperBound = 0;
        this.pendingLower = Integer.MIN_VALUE;
        this.pendingUpper = Integer.MIN_VALUE;
        this.eventCount = 0;
        this.sessionCount = 0;
        this.reversed = false;
        this.initialized = false;
    }

    public final void update(int lower, int upper) {

        this.pendingLower = lower;
        this.pendingUpper = upper;
        this.initialized = true;

        // When reversed, update(3, 9) sets lowerBound to 9 and upperBound to 3, while
        // update(MIN_VALUE, 9) sets only lowerBound.
        if (this.reversed) {

            if (upper != Integer.MIN_VALUE) {

                this.lowerBound = upper;

            }

            // checking for an inverse (`reversed`) insertion.
            if (lower != Integer.MIN_VALUE) {

                this.upperBound = lower;

            }

        } else {

            if (lower != Integer.MIN_VALUE) {

                this.lowerBound = lower;

            }

            if (upper != Integer.MIN_VALUE) {

                this.upperBound = upper;

            }

        }

    }

}
