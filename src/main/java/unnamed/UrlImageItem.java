package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.adapter.BaseContentItem;

import java.util.List;

/**
 * A content item that shows an image loaded from a URL string.
 */
public final class UrlImageItem extends BaseContentItem {
    String url;

    public UrlImageItem(final String uri) {
        // The id is the URL's hash, so a null URL fails here and equal URLs give equal ids.
        super(uri.hashCode());
        initialize();

        this.url = uri;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final UrlImageItem that = (UrlImageItem) o;

        // Equality is by URL only, apart from what the base class compares.
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View view) {
        return new UrlImageViewHolder(view);
    }

    @Override
    public final int getType() {
        return R.id.item_image_content_url;
    }


    public static final class UrlImageViewHolder extends ViewHolder {
        private final int imageInset;

        public UrlImageViewHolder(final View itemView) {
            super(itemView);
            // A zero dimension turns the inset transform off when binding.
            imageInset = itemView.getResources().getDimensionPixelOffset(R.dimen.rounded_corner_radius_image);
        }

        @Override
        public final void bindView(final AdapterItem anItem, final List payloads) {
            bindItem((UrlImageItem) anItem, payloads);
        }

        public final void bind(final BaseContentItem item, final List payloads) {
            bindItem((UrlImageItem) item, payloads);
        }

        private void bindItem(final UrlImageItem item, final List<Object> payloads) {
            super.bindView(item, payloads);
            final GlideRequestBuilder<Drawable> builder = ((GlideRequestManager) Glide
                    .with(context))
                    .load(item.url)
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
