/*
 * Keeps one process-wide flag saying whether the app's UI is in the background, and tells
 * listeners when it flips. init registers the shared instance with the Application once. A
 * UI-hidden trim sets the flag, and the next activity create or resume clears it. Each flip goes
 * through compare-and-set, so listeners hear only real changes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();
    /**
     * Starts false, so the app counts as foreground until the first UI-hidden trim arrives.
     */
    final AtomicBoolean inBackground = new AtomicBoolean();
    final AtomicBoolean resumed = new AtomicBoolean();
    /**
     * Guarded by the INSTANCE monitor in both addListener and notifyListeners.
     */
    private final ArrayList<BackgroundStateChangeListener> listeners = new ArrayList<>();
    private boolean registered = false;

    private ForegroundTracker() {}

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        synchronized(INSTANCE) {
            // Checked and set under the same lock, so repeated or concurrent init calls register
            // the callbacks only once.
            if (!INSTANCE.registered) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.registered = true;
            }

        }
    }

    public final boolean isInBackground() {
        return this.inBackground.get();
    }

    public final void addListener(BackgroundStateChangeListener listener) {
        synchronized(INSTANCE) {
            this.listeners.add(listener);
        }
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // True only on a background-to-foreground flip. While already in the foreground, creates
        // and resumes notify no one.
        boolean wasInBackground = this.inBackground.compareAndSet(true, false);
        this.resumed.set(true);
        if (wasInBackground) {
            this.notifyListeners(false);
        }

    }

    public final void onActivityDestroyed(Activity activity) {
    }

    public final void onActivityPaused(Activity activity) {
    }

    public final void onActivityResumed(Activity activity) {
        boolean wasInBackground = this.inBackground.compareAndSet(true, false);
        this.resumed.set(true);
        if (wasInBackground) {
            this.notifyListeners(false);
        }

    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityStarted(Activity activity) {
    }

    public final void onActivityStopped(Activity activity) {
    }

    public final void onConfigurationChanged(Configuration configuration) {
    }

    public final void onLowMemory() {
    }

    public final void onTrimMemory(int level) {
        // Level 20 is TRIM_MEMORY_UI_HIDDEN: the app's UI is no longer visible.
        if (level == 20 && this.inBackground.compareAndSet(false, true)) {
            this.resumed.set(true);
            // Later UI-hidden trims fail the compare-and-set while the app stays in the
            // background, so listeners hear of it once.
            this.notifyListeners(true);
        }

    }

    private final void notifyListeners(boolean background) {
        synchronized(INSTANCE) {
            ArrayList<BackgroundStateChangeListener> listeners = this.listeners;
            // Size is read once, so a listener added from inside a callback (the lock is
            // reentrant) is not called in this pass.
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                BackgroundStateChangeListener listener = listeners.get(i);
                i++;
                // Listeners run on the caller's thread while the lock is held, so a slow one holds
                // up addListener and init.
                listener.onBackgroundStateChanged(background);
            }

        }
    }

    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean background);
    }
}
