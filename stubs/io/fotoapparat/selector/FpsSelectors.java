// Stand-in for Fotoapparat's preview fps selectors (io.fotoapparat.selector), which no registry
// serves.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FpsRange;

public final class FpsSelectors {
    private FpsSelectors() {
    }

    /** The range with the highest maximum, then the highest minimum. */
    public static Selector<FpsRange> highestFps() {
        return available -> {
            FpsRange best = null;
            for (FpsRange range : available) {
                if (best == null || range.max > best.max || (range.max == best.max && range.min > best.min)) {
                    best = range;
                }
            }
            return best;
        };
    }
}
