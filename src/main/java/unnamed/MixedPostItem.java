/*
 * Feed post item for posts with several media entries that doubles as a video player holder. It
 * differs from the mixed details header mainly in taking lifecycle callbacks and in using
 * BasePostViewHolder for its holder. The item creates MixedPostItemHelperImpl content and exposes
 * its items as media entries. The holder binds the post, binds the same item into a
 * ViewHolderHelper, and forwards every PlayerHolder call to that helper through subViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.AbstractPostsFragment;
import dk.torvador.app.ui.post.adapter.helper.post.MixedPostItemHelperImpl;

import im.ene.toro.PlayerHolder;
import im.ene.toro.media.PlaybackState;
import im.ene.toro.widget.Container;

import java.util.List;

public final class MixedPostItem
        extends BaseUserPostItem<MixedPostItemHelperImpl, MixedPostItem, MixedPostItem.MixedPostViewHolder>
        implements MediaEntriesSource<MixedPostItem, MixedPostItem.MixedPostViewHolder>,
        PostHeader<MixedPostItemHelperImpl> {

    /**
     * Stored only to pass to each view holder as its callbacks.
     */
    private final ContentCallbacks playbackHelper;

    public MixedPostItem(PostData context,
                         PostViewTypes eventListener,
                         ItemRenderer renderer,
                         ContentCallbacks playbackHelper,
                         AbstractPostsFragment.LifecycleListenerSet callbacks) {
        // The lifecycle callbacks go to the parent, and this class keeps no reference to them.
        super(context, eventListener, renderer, callbacks);
        this.playbackHelper = playbackHelper;
    }

    @NonNull
    @Override
    public List<MediaEntry> getEntries() {
        // content must be a MixedPostItemHelperImpl, the type createContent returns. Its items
        // list is returned as it is.
        return ((MixedPostItemHelperImpl) content).items;
    }

    @NonNull
    @Override
    public MixedPostItemHelperImpl createContent() {
        return new MixedPostItemHelperImpl();
    }

    @Override
    public MixedPostViewHolder createViewHolder(View v) {
        // factory and owner come from the parent and fill the holder's listener and renderer
        // parameters.
        return new MixedPostViewHolder(v, factory, owner, playbackHelper);
    }

    @Override
    public int getType() {
        return R.id.item_type_mixed_post_item;
    }

    public static final class MixedPostViewHolder
            extends BasePostViewHolder
            implements PlayerHolder {

        @Override
        public void bindView(@NonNull AdapterItem items,
                             @Nullable List payloads) {
            // Each bind entry point casts to MixedPostItem and calls bindMixedItem, so binding
            // another item type through this holder fails the cast.
            bindMixedItem((MixedPostItem) items, payloads);
        }

        @Override
        public void bindItem(@NonNull BaseUserPostItem items, List payloads) {
            bindMixedItem((MixedPostItem) items, payloads);
        }

        @Override
        public void bindItem(@NonNull PostItemData items,
                                @Nullable List payloads) {
            bindMixedItem((MixedPostItem) items, payloads);
        }

        MixedPostViewHolder(View view,
                            PostViewTypes eventListener,
                            ItemRenderer renderer,
                            ContentCallbacks callbacks) {
            super(view, eventListener, renderer, callbacks);
        }

        private void bindMixedItem(MixedPostItem item,
                                   @Nullable List<Object> payloads) {
            // The inherited post binding runs first, then the helper binds the media part from the
            // same item.
            super.bindItem(item, payloads);
            ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).bind(item);
        }

        //******* the player holder delegation

        @Override
        public View getPlayerView() {
            // The container held by the helper serves as the player view.
            return ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).container;
        }

        @NonNull
        @Override
        public PlaybackState getPlaybackInfo() {
            // Playback state comes from the helper, and the holder keeps none itself.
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
            // Playback candidates and visibility checks are answered by the helper alone.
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
            // The player index follows the position given by the helper's adapter.
            return ((MixedPostItemHelperImpl.ViewHolderHelper) subViewHolder).adapter.getAdapterPosition();
        }

        @Override
        public PostContent.BaseContentFactory create(Context context,
                                                PostContent.StubProvider stubProvider,
                                                PostViewTypes eventListener) {
            // The helper receives this holder and the inherited optionalDelegate. The casts in the
            // player methods depend on create returning this type.
            return new MixedPostItemHelperImpl.ViewHolderHelper<>(
                    context,
                    this, stubProvider, eventListener, optionalDelegate);
        }
    }
}
