/*
 * Turns a post's content references into a list of image and video entries, and shows such a list
 * as a horizontally paging carousel with a dot indicator. ViewHolderHelper inflates two stubs, a
 * container layout and an indicator overlay. It wires them so that page changes seen by the
 * container's scroll listener move the indicator. It also acts as a PlayerHolder for an outer
 * list: activation switches the inner Container's player selector between DEFAULT and NONE. Its
 * playback state bundles the inner players' saved states with the index of the one that is
 * playing.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.torvador.app.R;
import dk.torvador.app.ui.view.CircleIndicator;

import im.ene.toro.PlayerHolder;
import im.ene.toro.PlayerSelector;
import im.ene.toro.media.PlaybackState;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.ListDiffer;
import unnamed.MediaEntriesSource;
import unnamed.MediaEntriesSource.MediaEntry;
import unnamed.PostContent;
import unnamed.PostData;
import unnamed.ContentRef;
import unnamed.PostHeader;
import unnamed.PostViewTypes;
import unnamed.FlexibleIdItem;
import unnamed.ImageItem;
import unnamed.VideoItem;
import unnamed.ContentCallbacks;
import unnamed.RecyclerViewUtils;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Entries are rebuilt on each bind, and equality and hash depend only on them, so two helpers
 * holding the same entries compare equal.
 */
public final class MixedPostItemHelperImpl implements PostHeader<MixedPostItemHelperImpl> {

    public final List<MediaEntry> items = new ArrayList<>();

    @Override
    public MixedPostItemHelperImpl createContent() {
        // The helper is its own content object, so the instance returned is the one that bind
        // fills.
        return this;
    }

    @Override
    public void reset() {

    }

    @Override
    public void bind(PostData item) {
        // Clearing first makes a bind replace the previous post's entries instead of appending to
        // them.
        items.clear();
        final List<ContentRef> postElements = item.contents();
        for (ContentRef entry: postElements) {
            // Content types other than IMAGE and VIDEO leave the kind null, and
            // ContainerViewStubWrapper.bind skips entries whose kind is null.
            MediaEntry.Kind mediaKind = null;
            switch (entry.contentType()) {
                case IMAGE:
                    mediaKind = MediaEntry.Kind.IMAGE;
                    break;
                case VIDEO:
                    mediaKind = MediaEntry.Kind.VIDEO;
                    break;
            }
            final MediaEntry mediaEntry = new MediaEntry(entry.id(), entry.bestMatchUrl(),
                    entry.thumbnail(), entry.isReady(), mediaKind);
            items.add(mediaEntry);
        }
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            MixedPostItemHelperImpl other = (MixedPostItemHelperImpl) o;
            return items.equals(other.items);
        }
        return false;
    }

    /**
     * The stub accessors and create() inherited from BaseContentFactory throw
     * UnsupportedOperationException here, so this helper can only be made through its constructor.
     */
    public static final class ViewHolderHelper<Item extends MediaEntriesSource> extends PostContent.BaseContentFactory implements PlayerHolder {

        private final IndicatorViewStubWrapper indicatorWrapper;
        private final ContainerViewStubWrapper containerWrapper;
        private final CircleIndicator circleIndicator;
        public final RecyclerView.ViewHolder adapter;
        public final Container container;

        public ViewHolderHelper(Context context, RecyclerView.ViewHolder adapter, PostContent.StubProvider viewStubContainer,
                                PostViewTypes listener, ContentCallbacks config) {
            super(context, listener);
            this.adapter = adapter;
            // Each stub must get its layout resource before inflate, because inflate replaces the
            // stub with that layout.
            final ViewStub viewStub = viewStubContainer.getViewStub();
            final ViewStub overlayStub = viewStubContainer.getOverlayStub();
            viewStub.setLayoutResource(R.layout.mixed_view_container);
            final View inflated = viewStub.inflate();
            overlayStub.setLayoutResource(R.layout.indicator_view_container);
            final View indicator = overlayStub.inflate();
            // The indicator wrapper is built first because the container wrapper takes it as its
            // PageChangeListener.
            indicatorWrapper = new IndicatorViewStubWrapper(indicator);
            circleIndicator = indicatorWrapper.circleIndicator;
            containerWrapper = new ContainerViewStubWrapper(inflated, indicatorWrapper, listener, config);
            container = containerWrapper.container;
        }

        public void bind(Item item) {
            indicatorWrapper.bind(item);
            containerWrapper.bind(item);
        }

        @Override
        public ViewStub getViewStub() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ViewStub getOverlayStub() {
            throw new UnsupportedOperationException();
        }

        @Override
        public PostContent.BaseContentFactory create(Context context, PostContent.StubProvider stubProvider,
                                                             PostViewTypes listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean hasPlaybackCandidates() {
            // True when the inner container manages at least one player, even while none plays.
            return container.filterBy(Container.Filter.MANAGING).size() > 0;
        }

        @Override
        public void playFirstCandidate() {
            container.setPlayerSelector(PlayerSelector.DEFAULT);
            // For each managed holder with candidates of its own, its current state is saved under
            // its player index and it is activated. Every managed holder is then asked to play its
            // first candidate, which lets nested holders start their own first player.
            for (PlayerHolder p: container.filterBy(Container.Filter.MANAGING)) {
                if (p.hasPlaybackCandidates()) {
                    container.savePlaybackInfo(p.getPlayerIndex(), p.getPlaybackInfo());
                    p.onPlayerActivated();
                }
                p.playFirstCandidate();
            }
        }

        @Override
        public boolean isMostlyVisible() {
            // Compares the on-screen part of the container with its full drawing area. Example: a
            // 1000x400 drawing rect is 400000; a visible rect of 1000x350 gives 0.875, which
            // passes, while 1000x300 gives 0.75, which fails. A zero-area container yields 0 and
            // fails.
            Rect rect = new Rect();
            boolean visibility = container.getGlobalVisibleRect(rect, new Point());
            // getGlobalVisibleRect returns false when no part of the view is on screen.
            if (!visibility) {
                return false;
            }
            Rect containerRect = new Rect();
            container.getDrawingRect(containerRect);
            int visibleArea = (containerRect.width() * containerRect.height());
            float visibleHeight = visibleArea > 0 ? ((float) (rect.height()*rect.width())) / (float) visibleArea : 0;
            return visibleHeight >= 0.85;
        }

        @Override
        public int getPlayerIndex() {
            // This is the outer holder's adapter position, which is RecyclerView.NO_POSITION while
            // that holder has no position.
            return adapter.getAdapterPosition();
        }

        @Override
        public View getPlayerView() {
            return container;
        }

        @Override
        public PlaybackState getPlaybackInfo() {
            // The position keeps the value PlaybackState gives it unless some inner player is
            // PLAYING; in that case the first playing holder's index is recorded.
            SavedState extraPlaybackInfo = new SavedState(container.getLatestPlaybackInfos());
            List<PlayerHolder> players = container.filterBy(Container.Filter.PLAYING);
            if (players.size() > 0) {
                extraPlaybackInfo.position = players.get(0).getPlayerIndex();
            }
            return extraPlaybackInfo;
        }

        @Override
        public void initialize(Container container, PlaybackState playbackInfo) {
            new StringBuilder("initialize() called with: container = [").append(container).append("], playbackInfo = [")
                    .append(playbackInfo).append("]");
            // Whatever container and state are passed in, setup only enables the inner container's
            // default player selection.
            this.container.setPlayerSelector(PlayerSelector.DEFAULT);
        }

        @Override
        public void onPlayerDeactivated() {
            // NONE makes the inner container select no players while the outer holder is inactive.
            container.setPlayerSelector(PlayerSelector.NONE);
        }

        @Override
        public void onPlayerActivated() {
            container.setPlayerSelector(PlayerSelector.DEFAULT);
        }

        /**
         * A parcelable PlaybackState that also carries the inner container's latest per-player
         * states as a SparseArray.
         */
        public static final class SavedState extends PlaybackState {
            final SparseArray playbackInfos;

            SavedState(SparseArray<PlaybackState> playbackInfos) {
                this.playbackInfos = playbackInfos;
            }

            /**
             * Reads in the same order that writeToParcel writes: the base PlaybackState fields
             * first, then the sparse array.
             */
            SavedState(Parcel in) {
                super(in);
                this.playbackInfos = in.readSparseArray(PlaybackState.class.getClassLoader());
            }

            public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
                @Override
                public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                    return new SavedState(parcel);
                }

                @Override
                public SavedState[] newArray(int size) {
                    return new SavedState[size];
                }

                @Override
                public SavedState createFromParcel(Parcel in) {
                    return new SavedState(in);
                }
            };

            @Override
            public String toString() {
                return "ExtraPlaybackInfo{actualInfo=" + this.playbackInfos + '}';
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                super.writeToParcel(out, flags);
                out.writeSparseArray(this.playbackInfos);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Keeps the last selected page and the createdAt of the last bound item, so that rebinding
         * the same item can restore the page.
         */
        static class IndicatorViewStubWrapper implements ContainerViewStubWrapper.PageChangeListener {
            @BindView(R.id.circleIndicator)
            CircleIndicator circleIndicator;
            int position;
            long itemId;

            IndicatorViewStubWrapper(View itemView) {
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onPageSelected(int position) {
                this.position = position;
                circleIndicator.setCurrentPosition(position);
            }

            void bind(MediaEntriesSource item) {
                final int size = item.getEntries().size();
                // One entry needs no dots, so the indicator is hidden; any other count, zero
                // included, shows it.
                if (size == 1) {
                    circleIndicator.setVisibility(View.GONE);
                } else {
                    circleIndicator.setVisibility(View.VISIBLE);
                    // The saved page is reused only for the same item, and only if it still fits.
                    // Example: the previous createdAt was 500 at page 2. Rebinding createdAt 500
                    // with 3 entries gives page 2, with 2 entries it gives 0, and a different item
                    // gives 0.
                    final int page = (itemId == item.getCreatedAt()
                            && position < size
                            ? position
                            : 0);
                    circleIndicator.createIndicators(item.getEntries().size(), page);
                }
                // Updated on every bind, single-entry ones included, so the next bind compares
                // against this item; the first bind compares against the default 0.
                itemId = item.getCreatedAt();
            }
        }

        static class ContainerViewStubWrapper {

            @BindView(R.id.container)
            Container container;

            private final View itemView;
            private final PageChangeListener callback;
            final ItemList<FlexibleIdItem> adapterItems;
            final SnapHelper viewPool = new PagerSnapHelper();
            final PostViewTypes listener;
            final ContentCallbacks config;

            ContainerViewStubWrapper(View itemView, PageChangeListener callback, PostViewTypes listener, ContentCallbacks config) {
                this.itemView = itemView;
                this.callback = callback;
                this.listener = listener;
                this.config = config;
                ButterKnife.bind(this, itemView);

                final Context context = itemView.getContext();
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                layoutManager.requestLayout();
                // When config supplies a shared RecycledViewPool, item views are recycled through
                // it; otherwise the container keeps its own pool.
                if (config.getRecycledViewPool() != null) {
                    container.setRecycledViewPool(config.getRecycledViewPool());
                }
                container.setHasFixedSize(true);
                container.setLayoutManager(layoutManager);
                RecyclerViewUtils.disableChangeAnimations(container);
                // Init RecyclerView
                adapterItems = new ItemList<>();

                final ItemAdapter adapter = ItemAdapter.create(adapterItems);

                container.setAdapter(adapter);

                // On each scroll state change, the page reported is the first fully visible item,
                // or the first partly visible one when none fits fully. If nothing is visible,
                // NO_POSITION is passed on.
                container.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            position = layoutManager.findFirstVisibleItemPosition();
                        }
                        ContainerViewStubWrapper.this.callback.onPageSelected(position);
                    }
                });
            }

            void bind(MediaEntriesSource item) {
                final List<MediaEntry> mediaEntries = item.getEntries();

                final List<FlexibleIdItem> items = new ArrayList<>();

                // Each list item gets the entry's index in mediaEntries, so entries skipped for a
                // null kind leave gaps in the indices that later items carry.
                for (int index = 0; index < mediaEntries.size(); index++) {
                    final MediaEntry entry = mediaEntries.get(index);
                    FlexibleIdItem mediaEntryItem = null;
                    if (entry.kind == null) {
                        continue;
                    }
                    switch (entry.kind) {
                        case IMAGE:
                            mediaEntryItem = new ImageItem(entry.id, entry.title, item.getIdentifier(), index, listener);
                            break;
                        case VIDEO:
                            mediaEntryItem = new VideoItem(entry.id, entry.title, item.getIdentifier(), index, entry.description, listener, config);
                            break;
                    }
                    items.add(mediaEntryItem);
                }

                // The new items are handed to ListDiffer.set together with adapterItems, the list
                // the adapter was created over.
                ListDiffer.set(adapterItems, items);
                // PagerSnapHelper makes the list settle one item at a time. On later binds,
                // SnapHelper returns early when attached again to the same RecyclerView.
                viewPool.attachToRecyclerView(container);
            }

            interface PageChangeListener {
                void onPageSelected(int position);
            }
        }
    }
}
