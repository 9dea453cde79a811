/*
 * Gallery image entry for an adapter. The item keeps an image URL, item id, view type and event
 * listener, and its holder hands the first three to a gallery helper that does the binding.
 * Equality and hash code add the URL on top of the parent's.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.adapter.helper.post.SingleImagePostItemHelperImpl;

import java.util.List;

public final class GalleryImageItem extends FlexibleIdItem {

    private final PostViewTypes eventListener;
    final String imageUrl;

    @Override
    public int getLayoutRes() {
        return R.layout.item_gallery_image;
    }

    public GalleryImageItem(String imageUrl,
                            long itemId, int viewType,
                            PostViewTypes eventListener) {
        // The adapter id comes from the URL rather than a parameter. With a null URL the view type
        // is used instead, so viewType 2 gives id 2.
        super((imageUrl != null) ? imageUrl.hashCode() : viewType, itemId, viewType);
        this.imageUrl = imageUrl;
        this.eventListener = eventListener;
    }

    @Override
    public int getType() {
        return R.id.item_type_gallery_image_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return new GalleryImageViewHolder(v, eventListener);
    }

    public static final class GalleryImageViewHolder extends BaseViewHolder {

        private final SingleImagePostItemHelperImpl.GalleryViewHolderHelperImpl
                galleryHolderHelper;

        @Override
        public void bindView(AdapterItem item, List payloads) {
            // Items reaching this holder must be GalleryImageItem, or the cast throws.
            GalleryImageItem fItem = (GalleryImageItem) item;
            galleryHolderHelper.bind(fItem.itemId, fItem.viewType, fItem.imageUrl);
        }

        @Override
        public void unbindView(AdapterItem item) {
        }

        public GalleryImageViewHolder(View view,
                                      PostViewTypes eventListener) {
            super(view);
            galleryHolderHelper = new SingleImagePostItemHelperImpl.GalleryViewHolderHelperImpl(
                    view, eventListener);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        GalleryImageItem imageItem = (GalleryImageItem) o;

        // Null-safe URL comparison, where two null URLs count as equal.
        return imageUrl != null ? imageUrl.equals(imageItem.imageUrl) : imageItem.imageUrl == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals, with a null URL contributing 0.
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }
}
