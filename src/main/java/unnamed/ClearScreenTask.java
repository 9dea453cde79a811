/*
 * Runnable that records engagement for one screen, then clears the tracker's last logged screen
 * and sets the reader's current screen info to null.
 */
package unnamed;

final class ClearScreenTask implements Runnable {

    private final ActivityScreenTracker owner;
    private final SessionInfo screen;

    ClearScreenTask(ActivityScreenTracker owner, SessionInfo screen) {
        super();
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public final void run() {

        ActivityScreenTracker.recordScreenEngagement(this.owner, this.screen);

        this.owner.lastLoggedScreen = null;
        this.owner.getReader().setCurrentScreenInfo(null);

    }

}
