/*
 * Single video entry for an adapter that also serves as a player holder. The item keeps video and
 * thumbnail URLs, item id, view type, listener and playback callbacks. Its holder creates one
 * SingleVideoPostItemHelperImpl helper that receives the holder itself. That helper binds the
 * URLs, ids and payloads on each bind, is released through onViewRecycled on unbind, and answers
 * every PlayerHolder call. Equality and hash code cover all four reference fields as well as the
 * parent's.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.adapter.helper.post.SingleVideoPostItemHelperImpl;

import im.ene.toro.PlayerHolder;
import im.ene.toro.media.PlaybackState;
import im.ene.toro.widget.Container;

import java.util.List;

public final class VideoItem extends FlexibleIdItem {

    @Override
    public int getLayoutRes() {
        return R.layout.item_video;
    }

    /**
     * Null URLs are handled by the null checks in equals and hashCode.
     */
    final String videoUrl;
    final String thumbnailUrl;
    private final PostViewTypes listener;
    private final ContentCallbacks playbackHelper;

    public VideoItem(long id,
                     String videoUrl,
                     long itemId, int viewType,
                     String thumbnailUrl,
                     PostViewTypes listener,
                     ContentCallbacks playbackHelper) {
        // The id is supplied by the caller, not derived from a URL as in GalleryImageItem.
        super(id, itemId, viewType);
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.listener = listener;
        this.playbackHelper = playbackHelper;
    }

    @Override
    public int getType() {
        return R.id.item_type_video_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return new VideoViewHolder(v, listener, playbackHelper);
    }

    public static final class VideoViewHolder extends BaseViewHolder implements PlayerHolder {

        private final SingleVideoPostItemHelperImpl.ViewHolderHelperImpl videoHolderHelper;

        @Override
        public void bindView(AdapterItem item, List payloads) {
            VideoItem fItem = (VideoItem) item;
            // Unlike the image holders, this holder passes payloads on to the helper.
            videoHolderHelper.bind(fItem.videoUrl, fItem.itemId, fItem.viewType, fItem.thumbnailUrl,
                    payloads);
        }

        public VideoViewHolder(View view,
                               PostViewTypes eventBinder,
                               ContentCallbacks playbackHelper) {
            super(view);
            // The helper receives this holder along with the view, listener and playback
            // callbacks, and one helper serves every bind of this holder.
            videoHolderHelper = new SingleVideoPostItemHelperImpl.ViewHolderHelperImpl<>(
                    this, view, eventBinder, playbackHelper);
        }

        @Override
        public void unbindView(AdapterItem item) {
            // Unbinding hands the item to the helper's onViewRecycled, whereas the image holders
            // do nothing on unbind.
            videoHolderHelper.onViewRecycled(item);
        }

        @Override
        public View getPlayerView() {
            return videoHolderHelper.getPlayerView();
        }

        @Override
        public int getPlayerIndex() {
            // Each holder binds a single video URL, and the player index is always 0.
            return 0;
        }

        @NonNull
        @Override
        public PlaybackState getPlaybackInfo() {
            // This and the remaining player methods forward directly to the helper.
            return videoHolderHelper.getPlaybackInfo();
        }

        @Override
        public void initialize(@Nullable Container container, @NonNull PlaybackState state) {
            videoHolderHelper.initialize(container, state);
        }

        @Override
        public void onPlayerDeactivated() {
            videoHolderHelper.onPlayerDeactivated();
        }

        @Override
        public void onPlayerActivated() {
            videoHolderHelper.onPlayerActivated();
        }

        @Override
        public boolean hasPlaybackCandidates() {
            return videoHolderHelper.hasPlaybackCandidates();
        }

        @Override
        public boolean isMostlyVisible() {
            return videoHolderHelper.isMostlyVisible();
        }

        @Override
        public void playFirstCandidate() {
            videoHolderHelper.playFirstCandidate();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        VideoItem videoItem = (VideoItem) o;

        if (videoUrl != null ? !videoUrl.equals(videoItem.videoUrl) : videoItem.videoUrl != null)
            return false;
        if (thumbnailUrl != null ? !thumbnailUrl.equals(videoItem.thumbnailUrl)
                : videoItem.thumbnailUrl != null)
            return false;
        // Listener and playback callbacks count toward equality, so items built with different
        // callbacks are unequal even when their URLs match.
        if (listener != null ? !listener.equals(videoItem.listener) : videoItem.listener != null)
            return false;
        return playbackHelper != null ? playbackHelper.equals(videoItem.playbackHelper)
                : videoItem.playbackHelper == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        // Each field adds 0 when null, matching the null handling in equals.
        result = 31 * result + (playbackHelper != null ? playbackHelper.hashCode() : 0);
        return result;
    }
}
