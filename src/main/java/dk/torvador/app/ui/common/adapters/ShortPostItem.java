/*
 * Describes a list row that shows a post's cover image as a circle. The item keeps only its id and
 * a cover URL string. On each bind, its ViewHolder loads that URL with Glide, cross-fades it in
 * and applies a center crop followed by a circle crop. Items are equal when super.equals holds and
 * their URLs match, two null URLs counting as a match.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.GlideRequestManager;
import unnamed.IdentifiableItem;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.GlideApp;

public final class ShortPostItem extends IdentifiableItem {

    String coverUrl;

    public ShortPostItem(long id, String coverUrl) {
        super(id);

        this.coverUrl = coverUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final ShortPostItem that = (ShortPostItem) o;

        return coverUrl != null ? coverUrl.equals(that.coverUrl) : that.coverUrl == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
        return result;
    }

    @Override
    public final int getType() {
        return R.id.item_type_short_post_item;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_short_post;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ShortPostItem.ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.short_post_cover_image_view) ImageView coverImageView;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void unbindView(AdapterItem item) {
        }

        @Override
        public final void bindView(AdapterItem abstractItem, List payloads) {
            // Glide is started from the holder's context here, not from itemView as in
            // ImageCardItem.
            ShortPostItem item = (ShortPostItem) abstractItem;
            ((GlideRequestManager) GlideApp.with(context))
                    .load(item.coverUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new MultiTransformation<>(
                            new CenterCrop(),
                            new CircleCrop()
                    ))
                    .into(coverImageView);
        }
    }
}
