/*
 * Adds a full image URI and a thumbnail URI to a message item, parsed from the message's media
 * URLs. Its view holder loads the image with Glide into a centre-cropped ImageView with rounded
 * corners. The holder remembers the item id and URI it last loaded. A full bind clears that
 * memory. A payload bind skips reloading when the same item still has the same URI, and otherwise
 * starts a request. That request's thumbnail is the message thumbnail for a new item, or the
 * previously shown image for the same item.
 */
package dk.torvador.app.ui.chat.adapters.messages;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dk.torvador.app.R;

import unnamed.AdapterItem;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ChatMessage;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.IconRequest;
import com.bumptech.glide.load.MultiTransformation;
import unnamed.PlaceholderTransform;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public abstract class ImageMessageItem<VH extends BaseMessageItem.ViewHolder<? extends ImageMessageItem>>
        extends BaseMessageItem<ImageMessageItem, VH> {
    public Uri imageUri;
    Uri thumbnailUri;

    public static class ViewHolder<I extends ImageMessageItem>
            extends BaseMessageItem.ViewHolder {
        /**
         * Item id and image URI last loaded into imageView. Both are null when nothing has been
         * recorded.
         */
        private Uri boundImageUri = null;
        private Long boundId = null;

        @BindView(R.id.image_view)
        public ImageView imageView;

        /**
         * Radius in whole pixels, read once from the bubble corner dimension when the holder is
         * built.
         */
        private final int cornerRadius;

        @Override
        public final void bindView(AdapterItem item) {
            // A full bind only forgets the last loaded image and loads nothing here. Loading
            // happens in bindPayloads.
            resetItem((I) item);
        }
        @Override
        public void bindView(AdapterItem rawItem, List payloads) {
            I item = (I) rawItem;
            bindPayloads(item, payloads);
        }

        @Override
        public final void bindItem(BaseMessageItem rawItem) {
            I item = (I) rawItem;
            resetItem(item);
        }

        @Override
        public void bindPayloads(BaseMessageItem rawItem, List payloads) {
            I item = (I) rawItem;
            bindPayloads(item, payloads);
        }

        public ViewHolder(View v) {
            super(v);
            cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.message_bubble_corner_radius);
        }

        public void bindPayloads(I item, List<Object> payloads) {
            super.bindPayloads(item, payloads);
            // Same item already bound: keep showing the previously loaded image while reloading.
            boolean equalImageUris =
                    boundId != null && boundId == item.getIdentifier()
                            && boundImageUri != null;

            // equalImageUris only means the same item id is bound with a known URI; this line adds
            // the URI comparison. The short-circuit means boundImageUri is never dereferenced
            // while it is null. Example: the first bind of id 7 has boundId null, so a load
            // starts. A rebind of id 7 with the same URI skips the load. A rebind of id 7 with a
            // changed URI reloads it.
            if (!equalImageUris || !boundImageUri.equals(item.imageUri)) {
                List transformations = new ArrayList<>();
                // PlaceholderTransform is added only when the thumbnail comes from thumbnailUri
                // for a newly bound item. The old image reused for the same item gets only
                // cropping and rounding.
                if (!equalImageUris) {
                    transformations.add(new PlaceholderTransform());
                }
                // MultiTransformation applies these in list order, so cropping happens before the
                // corners are rounded.
                transformations.add(new CenterCrop());
                transformations.add(new RoundedCorners(cornerRadius));

                ((GlideRequestManager) Glide.with(context))
                        .load(item.imageUri)
                        .placeholder(new IconRequest(context).icon(GoogleMaterial.Icon.gmd_landscape)
                                .colorRes(R.color.colorTextSecondary).sizeDp(48))
                        .thumbnail(
                                ((GlideRequestManager) Glide.with(context))
                                        .load(equalImageUris ? boundImageUri : item.thumbnailUri)
                                        .transform(new MultiTransformation<>(transformations))
                        )
                        .listener(new RequestListener() {
                            @Override
                            public final boolean onLoadFailed(GlideException e, Object model, Target target,
                                                              boolean isFirstResource) {
                                // Returning false lets Glide handle the failure as it normally
                                // would.
                                return false;
                            }

                            @Override
                            public final boolean onResourceReady(Object resource, Object model, Target target,
                                                                 DataSource dataSource, boolean isFirstResource) {
                                Drawable drawable = (Drawable) resource;
                                // The first resource delivered is set by Glide without animation.
                                // Later ones, such as the full image after its thumbnail,
                                // cross-fade in.
                                if (isFirstResource) {
                                    return false;
                                }
                                DrawableCrossFadeFactory drawableCrossFadeFactory =
                                        new DrawableCrossFadeFactory.Builder()
                                                .build();
                                // Relies on the target being a Transition.ViewAdapter, as Glide's
                                // ImageView targets are. The returned flag says whether the
                                // transition set the drawable itself. If it returns false, Glide
                                // sets the drawable.
                                return drawableCrossFadeFactory.build(dataSource, isFirstResource).transition(drawable, (Transition.ViewAdapter) target);
                            }
                        })
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadius)))
                        .into(imageView);
            }
            // Recorded even when no request was started, so the next payload bind compares against
            // this item.
            boundImageUri = item.imageUri;
            boundId = item.getIdentifier();
        }

        private void resetItem(I item) {
            super.bindItem(item);

            // Clearing both makes the next bindPayloads treat the item as new and start a fresh
            // load.
            boundImageUri = null;
            boundId = null;
        }
    }

    protected ImageMessageItem(long stableId, String localUuid, Date createdAt, Uri imageUri, Uri thumbnailUri) {
        super(stableId, localUuid, createdAt);

        this.imageUri = imageUri;
        this.thumbnailUri = thumbnailUri;
    }

    /**
     * applyMessage runs inside the super call. If imageUri or thumbnailUri were given field
     * initializers, those would run afterward and overwrite the parsed values.
     */
    protected ImageMessageItem(long stableId, ChatMessage message, boolean tail) {
        super(stableId, message, tail);
    }

    @Override
    protected void applyMessage(ChatMessage message) {
        super.applyMessage(message);

        String mediaUrl = message.getMediaUrl();
        String mediaThumbnailUrl = message.getMediaThumbnailUrl();
        // A null URL leaves the field unchanged, which is null for a freshly built item.
        if (mediaUrl != null)
            imageUri = Uri.parse(mediaUrl);
        if (mediaThumbnailUrl != null)
            thumbnailUri = Uri.parse(mediaThumbnailUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ImageMessageItem<?> that = (ImageMessageItem<?>) o;

        if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null)
            return false;
        return thumbnailUri != null ? thumbnailUri.equals(that.thumbnailUri) : that.thumbnailUri == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
        result = 31 * result + (thumbnailUri != null ? thumbnailUri.hashCode() : 0);
        return result;
    }
}
