/*
 * Immutable holder that groups an Android Context with a BuildInfo2 and an identifier and version
 * string, each assigned once without checks.
 */
package unnamed;

import android.content.Context;

/**
 * Helper data class
 */
final class AppDetails {
    final BuildInfo2 kitInfo;
    final String identifier;
    final String version;
    final Context context;

    public AppDetails(Context context, BuildInfo2 kitInfo, String identifier, String version) {
        this.context = context;
        this.kitInfo = kitInfo;
        this.identifier = identifier;
        this.version = version;
    }
}
