// Stand-in for Fotoapparat's aspect ratio selectors (io.fotoapparat.selector), which no registry
// serves.
package io.fotoapparat.selector;

import java.util.ArrayList;
import java.util.List;

import io.fotoapparat.parameter.Resolution;

public final class AspectRatioSelectors {
    private static final float TOLERANCE = 0.01f;

    private AspectRatioSelectors() {
    }

    /** Hands the sizes of that width-to-height ratio to the selector; null when there are none. */
    public static Selector<Resolution> aspectRatio(float ratio, Selector<Resolution> selector) {
        return available -> {
            List<Resolution> matching = new ArrayList<>();
            for (Resolution resolution : available) {
                if (Math.abs((float) resolution.width / resolution.height - ratio) <= ratio * TOLERANCE) {
                    matching.add(resolution);
                }
            }
            return matching.isEmpty() ? null : selector.select(matching);
        };
    }
}
