package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.adapter.BaseContentItem;

import java.util.List;

/**
 * A content item that shows an image loaded from a Uri; the preview Uri is stored but not loaded
 * when binding.
 */
public final class UriImageItem extends BaseContentItem {
    public final Uri previewUri;
    public Uri imageUri;

    public UriImageItem(final Uri preview, final Uri imageUri) {
        // The id comes from the image Uri's hash, so imageUri must not be null here.
        super(imageUri.hashCode());
        initialize();

        this.previewUri = preview;
        this.imageUri = imageUri;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final UriImageItem that = (UriImageItem) o;

        // Both Uris count for equality, so the same image with a different preview is a different
        // item.
        if (previewUri != null ? !previewUri.equals(that.previewUri) : that.previewUri != null)
            return false;
        return imageUri != null ? imageUri.equals(that.imageUri) : that.imageUri == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (previewUri != null ? previewUri.hashCode() : 0);
        result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
        return result;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View view) {
        return new UriImageViewHolder(view);
    }

    @Override
    public final int getType() {
        return R.id.item_image_content;
    }


    public static final class UriImageViewHolder extends ViewHolder {
        final private int imageInset;

        public UriImageViewHolder(final View itemView) {
            super(itemView);
            // A zero dimension turns the inset transform off when binding.
            imageInset = itemView.getResources().getDimensionPixelOffset(R.dimen.rounded_corner_radius_image);
        }

        @Override
        public final void bindView(final AdapterItem anItem, final List payloads) {
            bindItem((UriImageItem) anItem, payloads);
        }

        public final void bind(final BaseContentItem item, final List payloads) {
            bindItem((UriImageItem) item, payloads);
        }

        private void bindItem(final UriImageItem item, final List<Object> payloads) {
            super.bindView(item, payloads);
            // The image is loaded from imageUri, not from previewUri.
            final GlideRequestBuilder<Drawable> builder = ((GlideRequestManager) Glide
                    .with(context))
                    .load(item.imageUri)
                    .transition(DrawableTransitionOptions.withCrossFade());
            (imageInset != 0 ? builder.transform(new CenterCrop(), new RoundedCorners(imageInset)) : builder.transform(new CenterCrop())).into(imageView);
        }

        @Override
        public final ImageView getRetryImageView() {
            return super.getRetryImageView();
        }

        @Override
        public final ImageView getMenuImageView() {
            return super.getMenuImageView();
        }
    }
}
