/*
 * Kit whose identifier and version are fixed string constants; isAnnotated always yields an empty
 * immutable map, and doInBackground only logs and then returns Boolean.TRUE.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

import io.fabric.sdk.android.Logger;

public final class BetaKit extends Kit implements BuildInfo2.DeviceIdentifierProvider {

    public BetaKit() {
    }

    @Override
    public final String getIdentifier() {
        return "com.crashlytics.sdk.android:beta";
    }

    @Override
    public final String getVersion() {
        return "1.2.10.27";
    }

    @Override
    public final Map<BuildInfo2.InfoKey, String> isAnnotated() {
        return Collections.emptyMap();
    }

    @Override
    public final Object doInBackground() {
        Logger.log();
        return Boolean.TRUE;
    }

}
