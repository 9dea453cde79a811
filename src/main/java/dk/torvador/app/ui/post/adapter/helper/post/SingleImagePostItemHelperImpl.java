/*
 * Holds the URL of a single-image post and provides two view helpers that show an image. One loads
 * it with Glide into a plain ImageView; the other loads a bitmap into a zoomable
 * SubsamplingScaleImageView through a custom target. Each helper's bind stores an item id and a
 * position on its ViewStubWrapper. A click on the cover image reports that pair through
 * PostViewTypes.onItemChanged. Until bind runs, a click reports the field defaults, id 0 and
 * position 0.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import dk.torvador.app.R;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import unnamed.PostContent;
import unnamed.PostData;
import unnamed.PostViewTypes;
import unnamed.PostData;

public final class SingleImagePostItemHelperImpl implements PostContent<SingleImagePostItemHelperImpl> {

    /**
     * Set by bind from the post's best-matching URL and used by equals and hashCode; it is null
     * until bind runs.
     */
    private String url;

    @Override
    public void reset() {

    }

    @Override
    public void bind(PostData item) {
        this.url = item.bestMatchUrl();
    }

    @Override
    public SingleImagePostItemHelperImpl createContent() {
        return this;
    }

    @Override
    public int hashCode() {
        // The result is 31 times the base hash plus the URL's hash, where a null URL adds 0.
        int result = super.hashCode() * 31;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            SingleImagePostItemHelperImpl other = (SingleImagePostItemHelperImpl) o;
            // Two null URLs count as equal; one null and one non-null URL do not.
            if (url != null) {
                return url.equals(other.url);
            }
            return other.url == null;
        }
        return false;
    }

    /**
     * Built directly from an item view; the stub accessors and create() throw, so the constructor
     * is the only way to make one.
     */
    public static final class ViewHolderHelperImpl<Item> extends PostContent.BaseContentFactory {

        public final ViewStubWrapper wrapper;

        public ViewHolderHelperImpl(View itemView, PostViewTypes listener) {
            super(itemView.getContext(), listener);
            this.wrapper = new ViewStubWrapper(itemView, listener);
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

        /**
         * Stores the ids a click reports and loads the image into the cover view.
         */
        public final void bind(long itemId, int position, String url) {
            wrapper.itemId = itemId;
            wrapper.position = position;
            // Loading into the same ImageView again replaces Glide's earlier request for it, so a
            // recycled view does not end up showing the old image.
            Glide.with(wrapper.coverImageView).load(url).into(wrapper.coverImageView);
        }

        public static class ViewStubWrapper {
            @BindView(R.id.single_image_post_item_helper_cover_image_view_18c)
            public ImageView coverImageView;

            private final PostViewTypes listener;

            public long itemId;
            public int position;

            ViewStubWrapper(View itemView, PostViewTypes listener) {
                this.listener = listener;
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.single_image_post_item_helper_cover_image_view_18c)
            void onImageViewClicked() {
                // Reports whatever id and position the last bind stored.
                listener.onItemChanged(itemId, position);
            }
        }
    }

    /**
     * Same shape as ViewHolderHelperImpl, but its cover is a SubsamplingScaleImageView, which is
     * not an ImageView, so loads go through a custom ViewTarget.
     */
    public static final class GalleryViewHolderHelperImpl extends PostContent.BaseContentFactory {

        public final ViewStubWrapper wrapper;

        public GalleryViewHolderHelperImpl(View itemView, PostViewTypes listener) {
            super(itemView.getContext(), listener);
            this.wrapper = new ViewStubWrapper(itemView, listener);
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

        /**
         * Stores the ids a click reports and loads the image as a bitmap into the zoomable view.
         */
        public final void bind(long itemId, int position, String url) {
            wrapper.itemId = itemId;
            wrapper.position = position;
            // asBitmap is what makes the target's resource a Bitmap, which the target then casts.
            Glide.with(wrapper.coverImageView).asBitmap().load(url)
                    .into(new SingleImagePostItemHelperImpl$GalleryViewHolderHelperImpl$ViewStubWrapper$1(wrapper, wrapper.coverImageView));
        }

        public static class ViewStubWrapper {
            @BindView(R.id.single_image_post_item_helper_cover_image_view)
            public SubsamplingScaleImageView coverImageView;

            private final PostViewTypes listener;

            public long itemId;
            public int position;

            ViewStubWrapper(View itemView, PostViewTypes listener) {
                this.listener = listener;
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.single_image_post_item_helper_cover_image_view)
            void onImageViewClicked() {
                // ButterKnife.bind in the constructor connects this method to clicks on the cover
                // view, so the view must carry this id in the inflated layout.
                listener.onItemChanged(itemId, position);
            }
        }
    }
}
