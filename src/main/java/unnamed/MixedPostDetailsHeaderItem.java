/*
 * Post details header for posts with several media entries that also acts as a video player
 * holder. The item creates MixedPostItemHelperImpl content and exposes that content's items list
 * as its media entries. Its holder runs the inherited header binding and then binds the same item
 * into a MixedPostItemHelperImpl.ViewHolderHelper. Every PlayerHolder call is forwarded to that
 * helper by casting subViewHolder, so subViewHolder must hold a ViewHolderHelper, the type
 * create() returns.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.adapter.helper.post.MixedPostItemHelperImpl;
import dk.torvador.app.ui.post.adapter.post.AbstractPostDetailsHeaderItem;

import im.ene.toro.PlayerHolder;
import im.ene.toro.media.PlaybackState;
import im.ene.toro.widget.Container;

import java.util.List;

public final class MixedPostDetailsHeaderItem
        extends AbstractPostDetailsHeaderItem<MixedPostItemHelperImpl, MixedPostDetailsHeaderItem, MixedPostDetailsHeaderItem.MixedPostDetailsHeaderViewHolder>
        implements MediaEntriesSource<MixedPostDetailsHeaderItem, MixedPostDetailsHeaderItem.MixedPostDetailsHeaderViewHolder>,
        PostHeader<MixedPostItemHelperImpl> {

    /**
     * Kept only to hand to each new view holder as its callbacks.
     */
    private final ContentCallbacks playbackHelper;

    public MixedPostDetailsHeaderItem(PostData context,
                                      PostViewTypes eventListener,
                                      ItemRenderer renderer,
                                      ContentCallbacks playbackHelper) {
        super(context, eventListener, renderer);
        this.playbackHelper = playbackHelper;
    }

    @NonNull
    @Override
    public List<MediaEntry> getEntries() {
        // content must be a MixedPostItemHelperImpl, the type createContent returns. The helper's
        // items list is returned as it is.
        return ((MixedPostItemHelperImpl) content).items;
    }

    @NonNull
    @Override
    public MixedPostItemHelperImpl createContent() {
        return new MixedPostItemHelperImpl();
    }

    @Override
    public MixedPostDetailsHeaderViewHolder createViewHolder(View v) {
        // The inherited factory and owner fill the holder's listener and renderer slots, and the
        // stored playbackHelper becomes its callbacks.
        return new MixedPostDetailsHeaderViewHolder(v, factory, owner, playbackHelper);
    }

    @Override
    public int getType() {
        return R.id.item_type_mixed_post_details_header_item;
    }

    public static final class MixedPostDetailsHeaderViewHolder
            extends AbstractPostDetailsHeaderItem.ViewHolder
            implements PlayerHolder {

        @Override
        public void bindView(@NonNull AdapterItem headerItem,
                             @Nullable List payloads) {
            // All three bind entry points cast to MixedPostDetailsHeaderItem and share
            // bindMixedItem, so any other item type fails the cast.
            bindMixedItem((MixedPostDetailsHeaderItem) headerItem, payloads);
        }

        @Override
        public void bindItem(@NonNull BaseUserPostItem item, List payloads) {
            bindMixedItem((MixedPostDetailsHeaderItem) item, payloads);
        }

        @Override
        public void bindItem(@NonNull PostItemData headerItem,
                                @Nullable List payloads) {
            bindMixedItem((MixedPostDetailsHeaderItem) headerItem, payloads);
        }

        MixedPostDetailsHeaderViewHolder(View view,
                                         PostViewTypes eventListener,
                                         ItemRenderer renderer,
                                         ContentCallbacks callbacks) {
            super(view, eventListener, renderer, callbacks);
        }

        private void bindMixedItem(MixedPostDetailsHeaderItem item,
                                   @Nullable List<Object> payloads) {
            // The inherited header binding runs before the helper binds the same item to the media
            // part.
            super.bindItem(item, payloads);
            ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).bind(item);
        }

        //******* the player holder delegation

        @Override
        public View getPlayerView() {
            // The player view is the helper's container field, not the holder's root view.
            return ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).container;
        }

        @NonNull
        @Override
        public PlaybackState getPlaybackInfo() {
            // Playback state and the player calls below come straight from the helper. The holder
            // keeps no player state of its own.
            return ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).getPlaybackInfo();
        }

        @Override
        public void initialize(@Nullable Container container, @NonNull PlaybackState state) {
            ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).initialize(container, state);
        }

        @Override
        public void onPlayerDeactivated() {
            ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).onPlayerDeactivated();
        }

        @Override
        public void onPlayerActivated() {
            ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).onPlayerActivated();
        }

        @Override
        public boolean hasPlaybackCandidates() {
            return ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).hasPlaybackCandidates();
        }

        @Override
        public void playFirstCandidate() {
            ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).playFirstCandidate();
        }

        @Override
        public boolean isMostlyVisible() {
            return ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).isMostlyVisible();
        }

        @Override
        public int getPlayerIndex() {
            // The index is the position reported by the helper's adapter field, unlike VideoItem's
            // holder, which always returns 0.
            return ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).adapter.getAdapterPosition();
        }

        @Override
        public PostContent.BaseContentFactory create(Context context,
                                                PostContent.StubProvider stubProvider,
                                                PostViewTypes eventListener) {
            // Builds the helper from this holder, the stub provider, the listener and the
            // inherited optionalDelegate. The PlayerHolder methods above cast subViewHolder to
            // this type.
            return new MixedPostItemHelperImpl.ViewHolderHelper<>(
                    context, this, stubProvider, eventListener, optionalDelegate);
        }
    }
}
