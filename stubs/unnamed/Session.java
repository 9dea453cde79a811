package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the Play services measurement formatter that renders event, parameter and user
 * property names and bundles for log messages.
 */
public final class Session {

    public String formatName(String name) {
        return name;
    }

    public String formatEventName(String name) {
        return name;
    }

    public String formatParamName(String name) {
        return name;
    }

    public String formatBundle(Bundle bundle) {
        return bundle == null ? null : bundle.toString();
    }
}
