/*
 * Single image entry for an adapter, built with an explicit id plus an image URL, item id and view
 * type. Its holder creates a helper once and passes those three values to it on every bind. The
 * event listener is used only to build the holder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.adapter.helper.post.SingleImagePostItemHelperImpl;

import java.util.List;

public final class ImageItem extends FlexibleIdItem {

    private final PostViewTypes eventListener;
    final String imageUrl;

    @Override
    public int getLayoutRes() {
        return R.layout.item_image;
    }

    public ImageItem(long id,
                     String imageUrl,
                     long itemId, int viewType,
                     PostViewTypes eventListener) {
        // Unlike GalleryImageItem, the id comes from the caller rather than from the URL's hash.
        super(id, itemId, viewType);
        this.imageUrl = imageUrl;
        this.eventListener = eventListener;
    }

    @Override
    public int getType() {
        return R.id.item_type_image_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return new ImageViewHolder(v, eventListener);
    }

    public static final class ImageViewHolder extends BaseViewHolder {

        private final SingleImagePostItemHelperImpl.ViewHolderHelperImpl imageHolderHelper;

        @Override
        public void bindView(AdapterItem item, List payloads) {
            ImageItem fItem = (ImageItem) item;
            imageHolderHelper.bind(fItem.itemId, fItem.viewType, fItem.imageUrl);
        }

        @Override
        public void unbindView(AdapterItem item) {
        }

        public ImageViewHolder(View view,
                               PostViewTypes eventListener) {
            super(view);
            // One helper per holder is reused across binds, and unbindView leaves it untouched.
            imageHolderHelper = new SingleImagePostItemHelperImpl.ViewHolderHelperImpl<>(
                    view, eventListener);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ImageItem imageItem = (ImageItem) o;

        // Equal only when the parent's equality holds and the URLs match, with null matching null.
        return imageUrl != null ? imageUrl.equals(imageItem.imageUrl) : imageItem.imageUrl == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The 31-based combination keeps the hash consistent with equals.
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }
}
