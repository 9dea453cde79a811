package unnamed;

import android.os.Parcelable;

/**
 * {@link Parcelable}, поля которого записываются с помощью {@link SafeParcelWriter}
 * и читаются с помощью {@link SafeParcelReader}.
 */

public interface SafeParcelable extends Parcelable {
    /**
     * A fixed marker string, kept apart from any real string value.
     */
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
