/*
 * Describes a list row that shows one image, given as a Uri, inside a card. createViewHolder
 * delegates to newViewHolder, whose ViewHolder reads a card-size dimension once at creation. On
 * each bind it loads the Uri through Glide with a cross-fade and a center crop, adding rounded
 * corners when that dimension is nonzero. Items are equal when super.equals holds and their Uris
 * match, two nulls counting as a match.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.GlideRequestBuilder;
import unnamed.GlideRequestManager;
import unnamed.IdentifiableItem;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.GlideApp;

public class ImageCardItem extends IdentifiableItem {

    Uri imageUri;

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        // Routing through newViewHolder lets a subclass supply its own holder, since neither this
        // class nor that method is final.
        return newViewHolder(view);
    }

    public ImageCardItem(long id, Uri imageUri) {
        super(id);
        this.imageUri = imageUri;
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ImageCardItem that = (ImageCardItem) o;

        return imageUri != null ? imageUri.equals(that.imageUri) : that.imageUri == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
        return result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_image_card;
    }

    @Override
    public final int getType() {
        return R.id.item_type_image_card_item;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.image_card_image_view) ImageView imageView;

        private final int imageSize;

        public ViewHolder(View view) {
            super(view);
            // getDimensionPixelOffset truncates to whole pixels, so a dimension below one pixel
            // yields 0, and bindImage then skips the rounding.
            imageSize = view.getResources().getDimensionPixelOffset(R.dimen.image_card_size);
        }

        @Override
        public final void unbindView(AdapterItem item) {
        }

        @Override
        public void bindView(AdapterItem abstractItem, List payloads) {
            bindImage((ImageCardItem) abstractItem, payloads);
        }

        public void bindImage(ImageCardItem item, List<Object> payloads) {
            RequestBuilder<Drawable> imageRequest = ((GlideRequestManager) GlideApp.with(itemView))
                    .load(item.imageUri)
                    .transition(DrawableTransitionOptions.withCrossFade());

            // The dimension is applied as a corner radius when it is set
            if (imageSize != 0) {
                // The transforms apply in order: the image is first cropped to fill the view, then
                // its corners are rounded. For example, a size of 24 px gives 24 px corner radii
                // on the cropped result.
                imageRequest = imageRequest
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(imageSize));
            } else {
                imageRequest = imageRequest.transforms(new CenterCrop());
            }
            // into cancels any earlier request on imageView, so a recycled holder does not end up
            // showing the previous item's image.
            imageRequest.into(imageView);
        }
    }
}
