/*
 * Supplies the content model and the view holder for a post card that plays one video.
 * SingleVideoPostItemHelperImpl copies a thumbnail, a url and a ready flag from PostData and
 * compares instances by those three values. ViewHolderHelperImpl drives playback for the card.
 * bind sets the url and the cover image, and initialize builds a PlaybackController only when a
 * url is allowed and no controller exists. playFirstCandidate or onViewRecycled releases the
 * controller and drops the reference. ViewStubWrapper owns the card's views and two flags,
 * isSuppressed and isLoaderShown, which decide whether the cover and the progress bar stay up or
 * are removed as the player is shown, suppressed or hidden.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import dk.torvador.app.R;

import im.ene.toro.PlayerHolder;
import com.bumptech.glide.Glide;
import unnamed.AdapterItem;
import java.util.List;
import im.ene.toro.exoplayer.PlaybackController;
import im.ene.toro.media.PlaybackState;
import im.ene.toro.widget.Container;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.ContentCallbacks;
import unnamed.PostData;
import unnamed.PostContent;
import unnamed.PostPlaceholder;
import unnamed.PostViewTypes;
import unnamed.VisibilityUtils;

/**
 * Holds the three values a video card needs from its post. createContent returns this same
 * instance, so the content and its creator are one object.
 */
public final class SingleVideoPostItemHelperImpl implements PostPlaceholder<SingleVideoPostItemHelperImpl> {
    private String mediaId;
    private String mediaUrl;
    private boolean autoPlay;

    public SingleVideoPostItemHelperImpl() {
    }


    @Override
    public final SingleVideoPostItemHelperImpl createContent() {
        return this;
    }


    @Override
    public final void bind(PostData itemContext) {
        // Takes the thumbnail as mediaId, bestMatchUrl as mediaUrl and contentReady as autoPlay.
        // These three fields are the whole state that equals and hashCode compare.
        this.mediaId = itemContext.thumbnail();
        this.mediaUrl = itemContext.bestMatchUrl();
        this.autoPlay = itemContext.contentReady();
    }

    /**
     * Leaves the fields as they are, because the next bind overwrites all three.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final int hashCode() {
        // Null strings hash as 0 and the flag as 1 or 0, combined with factor 31. For example, a
        // null id, a null url and autoPlay true give 31*(31*0+0)+1 = 1.
        int result = mediaId != null ? mediaId.hashCode() : 0;
        result = 31 * result + (mediaUrl != null ? mediaUrl.hashCode() : 0);
        result = 31 * result + (autoPlay ? 1 : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class. Two instances are then equal when the flag and both
        // strings match.
        if (o == null || getClass() != o.getClass()) return false;

        SingleVideoPostItemHelperImpl that = (SingleVideoPostItemHelperImpl) o;

        if (autoPlay != that.autoPlay) return false;
        // Two null ids count as equal, but a null on only one side is a mismatch.
        if (mediaId != null ? !mediaId.equals(that.mediaId) : that.mediaId != null) return false;
        return mediaUrl != null ? mediaUrl.equals(that.mediaUrl) : that.mediaUrl == null;
    }


    /**
     * Adapter for a single video player inside a post card; playback exists only between a
     * successful initialize and the next playFirstCandidate (release).
     */
    public static final class ViewHolderHelperImpl<Item extends Object>
            extends PostContent.BaseContentFactory
            implements PlayerHolder, PlayerHolder.Controls {
        /**
         * Holds every view the card uses. It is built once in the constructor from the row's root
         * view.
         */
        public final ViewStubWrapper stubWrapper;
        private final ContentCallbacks settings;
        private final RecyclerView.ViewHolder adapter;
        /**
         * initialize reads both this and canPlay and creates no player if the url is null or
         * canPlay is false. bind sets the two together.
         */
        public String videoUrl; // Set externally
        public boolean canPlay; // Set externally
        /**
         * Non-null only between a successful initialize and the next release in playFirstCandidate
         * or onViewRecycled. Methods here null-check it before touching the player.
         */
        PlaybackController playbackHelper;

        /**
         * Stores the row's ViewHolder and callbacks and binds the card's views immediately, so
         * stubWrapper is ready before any bind or playback call.
         */
        public ViewHolderHelperImpl(RecyclerView.ViewHolder adapter, View view, PostViewTypes listener, ContentCallbacks settings) {
            super(view.getContext(), listener);
            this.adapter = adapter;
            this.settings = settings;
            stubWrapper = new ViewStubWrapper(view, listener, settings);
        }

        /**
         * Neither stub getter is supported, and callers get UnsupportedOperationException.
         */
        @Override
        public final ViewStub getViewStub() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final ViewStub getOverlayStub() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final View getPlayerView() {
            return stubWrapper.playerView;
        }

        /**
         * Without a controller, a fresh PlaybackState is returned instead of null.
         */
        @Override
        public final PlaybackState getPlaybackInfo() {
            if (playbackHelper != null)
                return playbackHelper.player.getPlaybackState();
            return new PlaybackState();
        }

        @Override
        public final void initialize(Container container, PlaybackState playbackInfo) {
            new StringBuilder("initialize() called with: container = [").append(container).append("], playbackInfo = [")
                    .append(playbackInfo).append("]");

            //Bail if we already have a helper
            if (playbackHelper != null)
                return;

            //Bail if there are the wrong conditions
            if (videoUrl == null || !canPlay)
                return;

            // The controller receives this holder, the parsed url and the player factory from the
            // callbacks. This holder is registered in its listeners before the controller's
            // initialize runs.
            playbackHelper = new PlaybackController(this, Uri.parse(videoUrl), settings.getPlayerFactory());
            playbackHelper.listeners.add(this);
            // Runs before the mute step below. setMuted acts only on a player already set on
            // playerView and returns quietly when there is none.
            playbackHelper.initialize(container, playbackInfo);

            // Start muted unless the player is already suppressed
            if (!stubWrapper.isSuppressed)
                stubWrapper.setMuted(true);
        }

        /**
         * Shows the progress bar in every case and the cover only when not suppressed, then starts
         * the player if a controller exists.
         */
        @Override
        public final void onPlayerActivated() {
            if (!stubWrapper.isSuppressed)
                stubWrapper.setPlaceholderVisibility2(View.VISIBLE);
            stubWrapper.setLoaderVisibility2(View.VISIBLE);

            if (playbackHelper != null) {
                playbackHelper.player.onStart();
            }
        }

        /**
         * Stops without releasing, so a later onPlayerActivated can start the same controller
         * again.
         */
        @Override
        public final void onPlayerDeactivated() {
            if (playbackHelper != null) {
                playbackHelper.player.onStop();
            }
        }

        /**
         * True only while a controller exists and its player is playing, not merely when a video
         * is bound.
         */
        @Override
        public final boolean hasPlaybackCandidates() {
            return playbackHelper != null && playbackHelper.player.isPlaying();
        }

        /**
         * Returns the card to its idle look: flags cleared, cover shown, loader gone, and the
         * player view invisible but still taking up layout space. It then releases the controller.
         */
        @Override
        public final void playFirstCandidate() {
            stubWrapper.isSuppressed = false;
            stubWrapper.isLoaderShown = false;
            stubWrapper.setPlaceholderVisibility2(View.VISIBLE);
            stubWrapper.setLoaderVisibility2(View.GONE);
            stubWrapper.setPlayerViewVisibility(View.INVISIBLE);

            if (playbackHelper != null) {
                playbackHelper.release();
                // Nulling the controller lets a later initialize build a new one and makes
                // hasPlaybackCandidates report false.
                playbackHelper = null; //Discard helper
            }
        }

        /**
         * Sets what the player will play and the ids a click reports, and shows the thumbnail as
         * the cover until playback starts. No url means nothing to play.
         */
        public final void bind(String videoUrl, long itemId, int position, String thumbnailUrl, List payloads) {
            this.videoUrl = videoUrl;
            // canPlay follows the url, so binding null turns playback off and a later initialize
            // returns early.
            this.canPlay = videoUrl != null;
            // The item id goes into playbackPosition and the adapter position into windowIndex.
            // onClicked passes both to listener.onItemChanged.
            stubWrapper.playbackPosition = itemId;
            stubWrapper.windowIndex = position;
            // Glide's request is tied to the cover view, so loading a thumbnail into a reused row
            // replaces the earlier request for that view.
            Glide.with(stubWrapper.coverImageView).load(thumbnailUrl).into(stubWrapper.coverImageView);
        }

        /**
         * Frees the player of a recycled row, so the next bind starts without one.
         */
        public final void onViewRecycled(AdapterItem item) {
            // Unlike playFirstCandidate, this leaves the views and the flags unchanged.
            if (playbackHelper != null) {
                playbackHelper.release();
                playbackHelper = null;
            }
        }

        @Override
        public final boolean isMostlyVisible() {
            // Compares the visible fraction within the row's parent against 0.85. A fraction of
            // 0.8 is not mostly visible; 0.85 is.
            return VisibilityUtils.calculateVisibilityFraction(this, stubWrapper.rootView.getParent()) >= .85;
        }

        /**
         * showPlayer, suppressPlayer and hidePlayer forward to stubWrapper, which keeps the flags
         * those calls depend on.
         */
        @Override
        public final void showPlayer() {
            stubWrapper.showPlayer();
        }

        @Override
        public final void suppressPlayer() {
            stubWrapper.suppressPlayer();
        }

        @Override
        public final void hidePlayer() {
            stubWrapper.hidePlayer();
        }

        @Override
        public final PostContent.ViewHolderFactory create(Context context, PostContent.StubProvider stubProvider, PostViewTypes listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getPlayerIndex() {
            // Index 0 refers to the card's single player view.
            return 0;
        }

        @Override
        public final void onRecycle() {
        }


        /**
         * Owns the card's views and the flags that decide cover and loader visibility. The binding
         * class routes taps to onClicked and onMuteClick.
         */
        public static class ViewStubWrapper implements PlayerHolder.Controls {
            final View rootView;
            /**
             * Set by bind to the item id; onClicked reports it together with windowIndex.
             */
            public long playbackPosition;
            public int windowIndex;
            @BindView(R.id.card_player_view)
            PlayerView playerView;
            @BindView(R.id.card_mute_imageview)
            ImageView muteImageView;
            @BindView(R.id.card_cover_imageview)
            public ImageView coverImageView;
            @BindView(R.id.card_material_progress_bar)
            MaterialProgressBar materialProgressBar;
            @BindView(R.id.card_icon_imageview)
            ImageView iconImageView;
            @BindView(R.id.card_item_video_message_textview)
            public TextView videoProcessingTextView;
            private final PostViewTypes listener;
            /**
             * Becomes true in showPlayer and false in playFirstCandidate. suppressPlayer and
             * hidePlayer remove the cover and the loader only while it is true.
             */
            public boolean isLoaderShown = false;
            /**
             * Set by suppressPlayer and hidePlayer and cleared by playFirstCandidate. While it is
             * set, initialize skips muting, and showPlayer and onPlayerActivated skip the cover.
             */
            public boolean isSuppressed = false;

            ViewStubWrapper(View rootView, PostViewTypes listener, ContentCallbacks settings) {
                this.rootView = rootView;
                this.listener = listener;

                // Must run before the lines below, which use playerView, muteImageView and
                // iconImageView.
                ButterKnife.bind(this, rootView);

                playerView.setResizeMode(settings.getResizeMode());

                // With mute enabled, the icon starts as volume-off. Otherwise both the mute view
                // and the icon view are removed from the layout.
                if (settings.isMuteEnabled()) {
                    muteImageView.setImageResource(R.drawable.ic_volume_off);
                } else {
                    //Hide mute button
                    iconImageView.setVisibility(View.GONE);
                    muteImageView.setVisibility(View.GONE);
                }
            }

            public final void updateMuteIcon() {
                SimpleExoPlayer player = getPlayer();

                // No player counts as muted, so the icon shows volume-off before playback exists.
                // Any nonzero volume shows volume-on.
                boolean muted = player == null || player.getVolume() == 0f;

                int icon = muted
                        ? R.drawable.ic_volume_off
                        : R.drawable.ic_volume_on;
                muteImageView.setImageResource(icon);
            }

            @OnClick
            void onClicked() {
                listener.onItemChanged(playbackPosition, windowIndex);
            }

            @OnClick
            void onMuteClick() {
                SimpleExoPlayer player = getPlayer();
                if (player == null)
                    return;

                // Toggles the volume: 0 becomes 1 and any other volume becomes 0, then setMuted
                // refreshes the icon.
                setMuted(player.getVolume() != 0f);
            }

            private SimpleExoPlayer getPlayer() {
                // Casts whatever player is set on playerView to SimpleExoPlayer, giving null when
                // none is set.
                return (SimpleExoPlayer) playerView.getPlayer();
            }

            public final void setPlayerViewVisibility(int visibility) {
                playerView.setVisibility(visibility);
            }

            /**
             * The placeholder is the cover image view, and the loader below is the progress bar.
             */
            public final void setPlaceholderVisibility2(int visibility) {
                coverImageView.setVisibility(visibility);
            }

            public final void setLoaderVisibility2(int visibility) {
                materialProgressBar.setVisibility(visibility);
            }


            final void setMuted(boolean mute) {
                SimpleExoPlayer player = getPlayer();
                if (player == null)
                    return;

                // Mute sets volume 0 and unmute sets 1, then the icon is updated to match the new
                // volume.
                player.setVolume(mute ? 0f : 1f);
                updateMuteIcon();
            }

            /**
             * Shows the player view with the loader and keeps the cover up unless suppressed. It
             * marks the loader as shown so a later suppress or hide can remove it.
             */
            @Override
            public final void showPlayer() {
                if (!isSuppressed)
                    setPlaceholderVisibility2(View.VISIBLE);
                setLoaderVisibility2(View.VISIBLE);
                setPlayerViewVisibility(View.VISIBLE);
                isLoaderShown = true;
            }

            @Override
            public final void suppressPlayer() {
                isSuppressed = true;
                // Cover and loader are removed only if showPlayer already ran; otherwise just the
                // flag is set and onPlayerActivated later skips the cover.
                if (isLoaderShown) {
                    setPlaceholderVisibility2(View.GONE);
                    setLoaderVisibility2(View.GONE);
                }
                // The player view stays visible here, unlike hidePlayer, which leaves it
                // invisible.
                setPlayerViewVisibility(View.VISIBLE);
            }

            @Override
            public final void hidePlayer() {
                // Behaves like suppressPlayer, except that the player view ends up INVISIBLE and
                // keeps its space in the layout.
                isSuppressed = true;
                if (isLoaderShown) {
                    setPlaceholderVisibility2(View.GONE);
                    setLoaderVisibility2(View.GONE);
                }
                setPlayerViewVisibility(View.INVISIBLE);
            }

            @Override
            public final void onRecycle() {
            }
        }
    }
}
