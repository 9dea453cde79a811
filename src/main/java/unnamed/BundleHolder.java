package unnamed;

import android.os.Bundle;

/**
 * A class containing an extras {@link Bundle}.
 */
@Deprecated
public final class BundleHolder implements ExtrasMarker {

    /**
     * Extra bundle values.
     */
    public Bundle extras;
}
