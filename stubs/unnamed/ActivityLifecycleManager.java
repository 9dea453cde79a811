/*
 * Unlike the Fabric class, this stub offers no way to register these callbacks with an
 * application.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Fabric / Crashlytics SDK's ActivityLifecycleManager: the callbacks a kit registers.
 */
public final class ActivityLifecycleManager {

    /** Lifecycle callbacks with empty defaults. */
    public abstract static class Callbacks {
        public void onActivityCreated(Activity activity) {
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}
