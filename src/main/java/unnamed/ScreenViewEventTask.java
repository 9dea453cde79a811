/*
 * Runnable that logs a screen view when the screen changes and then records the new screen as the
 * last logged one. The event bundle holds the new screen's parameters, added through
 * putSessionParams with overwrite on, plus the previous screen's name, id and index.
 */
package unnamed;

import android.os.Bundle;

final class ScreenViewEventTask implements Runnable {

    private final ActivityScreenTracker owner;
    private final boolean force;
    private final SessionInfo previousScreen;
    private final SessionInfo newScreen;

    ScreenViewEventTask(ActivityScreenTracker owner, boolean force, SessionInfo previousScreen,
                        SessionInfo newScreen) {

        super();
        this.owner = owner;
        this.force = force;
        this.previousScreen = previousScreen;
        this.newScreen = newScreen;

    }

    @Override
    public final void run() {

        // When force is set, engagement of the last logged screen is recorded before the new view
        // is handled.
        if (this.force && this.owner.lastLoggedScreen != null) {

            ActivityScreenTracker.recordScreenEngagement(this.owner, this.owner.lastLoggedScreen);

        }

        // Screens count as the same only if index, id and name all match. For example, the same id
        // and index with names "a" and "b" still logs an event.
        boolean sameScreen = (this.previousScreen != null)
                && (this.previousScreen.sessionIndex == this.newScreen.sessionIndex)
                && AnalyticsUtils.safeEquals(this.previousScreen.id, this.newScreen.id)
                && AnalyticsUtils.safeEquals(this.previousScreen.name, this.newScreen.name);

        // A screen view is only logged when the screen changed.
        if (!sameScreen) {

            Bundle bundle = new Bundle();

            ActivityScreenTracker.putSessionParams(this.newScreen, bundle, true);

            if (this.previousScreen != null) {

                // A null previous name is left out, while the previous id is put even when it is
                // null.
                if (this.previousScreen.name != null) {

                    bundle.putString("_pn", this.previousScreen.name);

                }

                bundle.putString("_pc", this.previousScreen.id);
                bundle.putLong("_pi", this.previousScreen.sessionIndex);

            }

            this.owner.getFactory().logEvent("auto", "_vs", bundle);

        }

        // Update the tracker's session.
        this.owner.lastLoggedScreen = this.newScreen;

        // lastLoggedScreen and the reader's screen info are updated even when no event was logged.
        this.owner.getReader().setCurrentScreenInfo(this.newScreen);

    }

}
