// Stand-in for Toro's ExoPlayerViewHelper (im.ene.toro.exoplayer.ExoPlayerViewHelper), which no
// registry serves, under the name its callers use: plays a holder's video in its PlayerView and
// tells the listeners when it buffers, plays and ends.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.ene.toro.PlayerHolder;
import im.ene.toro.media.PlaybackState;
import im.ene.toro.widget.Container;

public final class PlaybackController {
    public final Playable player;
    /** Buffering shows the player, playing suppresses the cover, the end hides it. */
    public final List<PlayerHolder.Controls> listeners = new CopyOnWriteArrayList<>();
    private final PlayerHolder holder;
    private final Player.Listener events = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            for (PlayerHolder.Controls listener : listeners) {
                if (state == Player.STATE_BUFFERING) {
                    listener.showPlayer();
                } else if (state == Player.STATE_READY) {
                    listener.suppressPlayer();
                } else if (state == Player.STATE_ENDED) {
                    listener.hidePlayer();
                }
            }
        }
    };

    public PlaybackController(PlayerHolder holder, Uri uri, ToolbarState creator) {
        this.holder = holder;
        this.player = new Playable(creator, uri);
    }

    private PlayerView playerView() {
        View view = holder.getPlayerView();
        return view instanceof PlayerView ? (PlayerView) view : null;
    }

    public void initialize(Container container, PlaybackState playbackInfo) {
        player.prepare(playerView(), playbackInfo);
        player.player.addListener(events);
    }

    public void release() {
        if (player.player != null) {
            player.player.removeListener(events);
        }
        player.release(playerView());
        for (PlayerHolder.Controls listener : listeners) {
            listener.onRecycle();
        }
    }
}
