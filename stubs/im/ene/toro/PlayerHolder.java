// Stand-in for Toro's player interface (im.ene.toro.ToroPlayer), which no registry serves, under
// the name its callers use.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackState;
import im.ene.toro.widget.Container;

/** A view holder of a Container that holds a player; the Container starts and stops it. */
public interface PlayerHolder {
    View getPlayerView();

    /** The current playback state, kept by the Container when the player stops. */
    PlaybackState getPlaybackInfo();

    /** Prepares the player with the state saved for its position. */
    void initialize(Container container, PlaybackState playbackInfo);

    /** Starts playback. */
    void onPlayerActivated();

    /** Pauses playback. */
    void onPlayerDeactivated();

    /** True while playing. */
    boolean hasPlaybackCandidates();

    /** Releases the player. */
    void playFirstCandidate();

    /** True when enough of the player shows for it to play. */
    boolean isMostlyVisible();

    /** The player's order; players are chosen, and their states kept, by it. */
    int getPlayerIndex();

    /** The views a player holder shows around the player. */
    interface Controls {
        void showPlayer();

        void suppressPlayer();

        void hidePlayer();

        void onRecycle();
    }
}
