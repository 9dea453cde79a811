// Stand-in for Toro's Container (im.ene.toro.widget.Container), which no registry serves: a
// RecyclerView that plays the players of its visible view holders.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import im.ene.toro.PlayerHolder;
import im.ene.toro.PlayerSelector;
import im.ene.toro.media.PlaybackState;

/**
 * Manages the PlayerHolder view holders attached to it. Whenever scrolling stops, a holder comes or
 * goes or the selector changes, the selector picks among the holders that want to play; those
 * play and the others pause. A holder that leaves is released and its state kept for its position.
 */
public class Container extends RecyclerView {

    public enum Filter {
        PLAYING, MANAGING
    }

    private final List<PlayerHolder> managed = new ArrayList<>();
    private final SparseArray<PlaybackState> playbackInfos = new SparseArray<>();
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private final Runnable update = this::dispatchUpdate;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null selector plays nothing. */
    public void setPlayerSelector(PlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
        scheduleUpdate();
    }

    public PlayerSelector getPlayerSelector() {
        return playerSelector;
    }

    public List<PlayerHolder> filterBy(Filter filter) {
        List<PlayerHolder> result = new ArrayList<>();
        for (PlayerHolder player : managed) {
            if (filter == Filter.MANAGING || player.hasPlaybackCandidates()) {
                result.add(player);
            }
        }
        return result;
    }

    public void savePlaybackInfo(int position, PlaybackState playbackInfo) {
        if (playbackInfo != null) {
            playbackInfos.put(position, playbackInfo);
        }
    }

    /** The saved states, with those of the playing players brought up to date. */
    public SparseArray<PlaybackState> getLatestPlaybackInfos() {
        for (PlayerHolder player : filterBy(Filter.PLAYING)) {
            savePlaybackInfo(player.getPlayerIndex(), player.getPlaybackInfo());
        }
        return playbackInfos.clone();
    }

    private void scheduleUpdate() {
        removeCallbacks(update);
        post(update);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof PlayerHolder) {
            PlayerHolder player = (PlayerHolder) holder;
            managed.add(player);
            PlaybackState info = playbackInfos.get(player.getPlayerIndex());
            player.initialize(this, info != null ? info : new PlaybackState());
            scheduleUpdate();
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof PlayerHolder && managed.remove(holder)) {
            PlayerHolder player = (PlayerHolder) holder;
            if (player.hasPlaybackCandidates()) {
                savePlaybackInfo(player.getPlayerIndex(), player.getPlaybackInfo());
                player.onPlayerDeactivated();
            }
            player.playFirstCandidate();
            scheduleUpdate();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            scheduleUpdate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(update);
        super.onDetachedFromWindow();
    }

    void dispatchUpdate() {
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        List<PlayerHolder> candidates = new ArrayList<>();
        for (PlayerHolder player : managed) {
            if (player.isMostlyVisible()) {
                candidates.add(player);
            }
        }
        Collections.sort(candidates, (a, b) -> Integer.compare(a.getPlayerIndex(), b.getPlayerIndex()));
        Collection<PlayerHolder> toPlay = playerSelector == null
                ? Collections.emptyList() : playerSelector.select(this, candidates);
        for (PlayerHolder player : new ArrayList<>(managed)) {
            if (!toPlay.contains(player) && player.hasPlaybackCandidates()) {
                savePlaybackInfo(player.getPlayerIndex(), player.getPlaybackInfo());
                player.onPlayerDeactivated();
            }
        }
        for (PlayerHolder player : toPlay) {
            if (!player.hasPlaybackCandidates()) {
                player.onPlayerActivated();
            }
        }
    }
}
