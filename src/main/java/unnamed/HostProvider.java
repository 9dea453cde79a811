package unnamed;

import android.content.Context;

/**
 * Access to the shared host components.
 */
interface HostProvider {

    /**
     * Implementations expose the shared components through these accessors.
     */
    Settings getSettings();

    Network getNetwork();

    Clock getLogger();

    Context getContext();
}
