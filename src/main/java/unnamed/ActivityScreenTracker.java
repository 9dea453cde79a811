package unnamed;

import androidx.collection.ArrayMap;
import com.google.android.gms.common.internal.Preconditions;
import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/**
 * Tracks the current screen of each activity and adds the screen parameters to event bundles.
 */
public final class ActivityScreenTracker extends InitializableSession {

    /**
     * The current screen.
     */
    public volatile SessionInfo currentScreen;

    /**
     * Falls back as the prior screen when no current screen is set.
     */
    SessionInfo previousScreen;

    private SessionInfo screenInfo;
    private String screenName;

    protected SessionInfo lastLoggedScreen;

    public final Map<Activity, SessionInfo> activityScreens;

    /**
     * Updates the activity timer and records the engagement of the given screen.
     *
     * @param tracker The tracker to use
     * @param screen  The screen whose engagement is recorded
     */
    static void recordScreenEngagement(ActivityScreenTracker tracker, SessionInfo screen) {

        // The timer is updated before engagement is recorded so the measured span ends now.
        tracker.getCache2().update(tracker.getLogger().currentTimeMillis());

        // The flag is cleared only when engagement was actually recorded.
        if (tracker.getNewRecord().recordEngagement(screen.reported)) {

            screen.reported = false;

        }

    }

    @Override
    protected final boolean shouldInitialize() {
        // Returning false means this tracker needs no setup step of its own.
        return false;
    }

    public ActivityScreenTracker(AnalyticsContext analyticsContext) {

        super(analyticsContext);
        this.activityScreens = new ArrayMap<>();

    }

    /**
     * Removes path and package information from a class name.
     *
     * @param sourceName The source class name
     * @return the simple class name
     */
    public static String trimClassName(String sourceName) {

        // Split on a literal dot; a name ending in a dot yields no parts left from split, giving
        // an empty name.
        String[] parts = sourceName.split("\\.");
        String simpleName = ((parts.length > 0) ? parts[(parts.length - 1)] : "");

        // Names are capped at 100 characters.
        return ((simpleName.length() > 100) ? simpleName.substring(0, 100) : simpleName);

    }

    /**
     * Put the current screen info into the bundle.
     *
     * @param sessionInfo    The screen to be put into the bundle.
     * @param bundle         The bundle to be updated.
     * @param overwriteScope An override to overwrite the scope.
     */
    public static void putSessionParams(SessionInfo sessionInfo, Bundle bundle, boolean overwriteScope) {

        // Nothing is written without a bundle and a screen, or when a scope is already set
        // and may not be overwritten.
        if (
                (bundle == null) ||
                        (sessionInfo == null) ||
                        (bundle.containsKey("_sc") && !overwriteScope)
                ) {

            // Only an overwrite with no screen clears the three keys; a present scope without
            // overwrite is left untouched.
            if ((bundle != null) && (sessionInfo == null) && overwriteScope) {

                // Removing the bundle values if they exist.
                bundle.remove("_sn");
                bundle.remove("_sc");
                bundle.remove("_si");

            }

        } else {

            // A null name removes any stale _sn so it never survives from an earlier screen.
            if (sessionInfo.name != null) {

                bundle.putString("_sn", sessionInfo.name);

            } else {

                bundle.remove("_sn");

            }

            bundle.putString("_sc", sessionInfo.id);
            bundle.putLong("_si", sessionInfo.sessionIndex);

        }

    }

    /**
     * Retrieves the given activity's {@link SessionInfo info} or creates it
     * if it doesn't exist.
     *
     * @param activity The activity to query for
     * @return The current {@link SessionInfo info} (never {@literal null})
     */
    final SessionInfo getActivityScreen(Activity activity) {

        // Ensuring the activity exists.
        Preconditions.checkNotNull(activity);

        // Retrieving the current or creating a new screen info object.
        SessionInfo sessionInfo = this.activityScreens.get(activity);

        // Each activity gets one info object, created once with a fresh session id and reused
        // afterwards.
        if (sessionInfo == null) {

            sessionInfo = new SessionInfo(
                    null, trimClassName(activity.getClass().getCanonicalName()),
                    this.getStorage().nextId()
            );

            this.activityScreens.put(activity, sessionInfo);

        }

        return sessionInfo;

    }

    /**
     * Logs a screen view.
     *
     * @param activity       The activity that is currently active
     * @param sessionInfo    The current session
     * @param overwriteScope An override to overwrite the current scope
     */
    public final void setCurrentScreen(final Activity activity,
                                       final SessionInfo sessionInfo,
                                       final boolean overwriteScope) {

        // Captured before the fields change, so the task sees the screen being left.
        SessionInfo currentOrPrevious = this.currentScreen != null ?
                this.currentScreen : previousScreen;

        SessionInfo newSessionInfo = sessionInfo;

        // A missing id is filled from the activity class name; the name and index are kept.
        if (sessionInfo.id == null) {

            newSessionInfo = new SessionInfo(sessionInfo.name,
                    trimClassName(activity.getClass().getCanonicalName()), sessionInfo.sessionIndex);

        }

        this.previousScreen = this.currentScreen;
        this.currentScreen = newSessionInfo;

        // Logging runs on the executor; fields here are already updated so later calls see the new
        // screen.
        this.getSettings().execute(new ScreenViewEventTask(this,
                overwriteScope, currentOrPrevious, newSessionInfo));

    }

    /**
     * Stores the screen name and info, unless another name is already set and no info is given.
     *
     * @param screenName The name of the screen.
     * @param screenInfo The current {@link SessionInfo info}.
     */
    public final void setScreenName(String screenName, SessionInfo screenInfo) {

        // Pending work is flushed before the monitor is taken.
        flush();

        synchronized (this) {

            // A differing name is ignored when no info is given, so a set name is not replaced by
            // a bare one.
            if ((this.screenName == null) || this.screenName.equals(screenName) ||
                    (screenInfo != null)) {

                this.screenName = screenName;
                this.screenInfo = screenInfo;

            }

        }

    }

    /**
     * Returns the most recently logged screen.
     *
     * @return most recently logged screen (or null)
     */
    public final SessionInfo getLastLoggedScreen() {
        // Flushed so tasks already queued have updated the last logged screen.
        ensureInitialized();
        flush();
        return this.lastLoggedScreen;
    }

}
