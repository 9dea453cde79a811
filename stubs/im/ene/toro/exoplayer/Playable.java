// Stand-in for Toro's Playable (im.ene.toro.exoplayer.Playable), which no registry serves: one
// ExoPlayer playing one video into a PlayerView.
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.media.PlaybackState;

public final class Playable {
    private final ToolbarState creator;
    private final Uri uri;
    SimpleExoPlayer player;
    private PlaybackState playbackState = new PlaybackState();

    Playable(ToolbarState creator, Uri uri) {
        this.creator = creator;
        this.uri = uri;
    }

    /** Makes the player, shows it in the view and prepares the video at the saved position. */
    void prepare(PlayerView playerView, PlaybackState state) {
        if (state != null) {
            playbackState = state;
        }
        if (player == null) {
            player = creator.createPlayer();
            player.setMediaSource(creator.createMediaSource(uri));
            player.seekTo(playbackState.window, playbackState.position);
            player.prepare();
        }
        if (playerView != null) {
            playerView.setPlayer(player);
        }
    }

    public PlaybackState getPlaybackState() {
        if (player != null) {
            playbackState = new PlaybackState(player.getCurrentWindowIndex(), Math.max(0, player.getCurrentPosition()));
        }
        return playbackState;
    }

    /** Plays. */
    public void onStart() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /** Pauses. */
    public void onStop() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    void release(PlayerView playerView) {
        if (player != null) {
            getPlaybackState();
            if (playerView != null && playerView.getPlayer() == player) {
                playerView.setPlayer(null);
            }
            // Toro hands a released player back to a pool for reuse; this stub releases it
            // outright, so each prepare after a release builds a new player.
            player.release();
            player = null;
        }
    }
}
