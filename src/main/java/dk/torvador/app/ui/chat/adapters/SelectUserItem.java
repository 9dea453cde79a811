/*
 * Models a selectable user entry built from a ShortUser and renders it as a list row. The item
 * copies the user's id, name and avatar URL. equals and hashCode use them so the adapter can
 * detect content changes. The holder builds its close icon once, when it is created. bindView then
 * sets the name and loads the avatar with Glide on each bind, and the holder exposes
 * closeImageView publicly.
 */
package dk.torvador.app.ui.chat.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import dk.torvador.app.R;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.IconRequest;
import unnamed.DimensionUtils;
import unnamed.ShortUser;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;
import unnamed.GlideRequestBuilder;
import unnamed.GlideRequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class SelectUserItem extends IdentifiableItem {
    String avatarUrl;
    String name;

    /**
     * The id goes to IdentifiableItem, while name and avatar are copied once. Later changes to the
     * dto do not reach this item.
     */
    public SelectUserItem(ShortUser dto) {
        super(dto.getId());
        name = dto.getName();
        avatarUrl = dto.getAvatar();
    }

    /**
     * Beyond super.equals, only name and avatarUrl are compared, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        SelectUserItem that = (SelectUserItem) o;

        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        return avatarUrl != null ? avatarUrl.equals(that.avatarUrl) : that.avatarUrl == null;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, the same as equals treating nulls as equal.
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getType() {
        return R.id.adapter_type_select_user;
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.recycler_select_user;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.selectUserAvatarImageView)
        ImageView avatarImageView;
        @BindView(R.id.closeImageView)
        public ImageView closeImageView;

        public ViewHolder(@NonNull View view) {
            super(view);

            // The close icon is built in the constructor, so each holder creates it once and
            // reuses it across every bind. It is a 16-sized icon in the primary colour, with
            // padding 4, on a white background.
            IconRequest iconRequest = new IconRequest(context)
                    .icon(GoogleMaterial.Icon.gmd_close)
                    .colorRes(R.color.colorPrimary)
                    .size(16)
                    .padding(4)
                    .backgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            // Round the icon background corners by 8dp
            iconRequest.roundedCornersPx((int) DimensionUtils.dpToPx(8.0F, context));
            // The corner radius is set after the builder chain, so the drawable is asked to redraw
            // with it before it is shown.
            iconRequest.invalidateSelf();

            // The icon object itself is passed to setImageDrawable.
            closeImageView.setImageDrawable(iconRequest);
        }

        @Override
        public void bindView(@NonNull AdapterItem item, @NonNull List payloads) {
            SelectUserItem userItem = (SelectUserItem) item;

            textView.setText(userItem.name);
            // The unknown-user drawable is both placeholder and error image, so a null or failing
            // avatar URL shows the same image as one still loading.
            GlideRequestBuilder<Drawable> request = ((GlideRequestManager) Glide.with(context))
                    .load(userItem.avatarUrl)
                    .placeholder(R.drawable.avatar_unknown_white_56dp)
                    .error(R.drawable.avatar_unknown_white_56dp);
            DrawableCrossFadeFactory.Builder crossFadeBuilder = new DrawableCrossFadeFactory.Builder();
            // With cross-fade enabled, the placeholder fades out while the loaded avatar fades in,
            // instead of the avatar simply drawing over it. fitCenter then scales the image to fit
            // inside the view.
            crossFadeBuilder.setCrossFadeEnabled(true);
            request.transition(DrawableTransitionOptions.withCrossFade(crossFadeBuilder))
                    .fitCenter()
                    .into(avatarImageView);
        }

        /**
         * No cleanup on unbind. bindView resets the text and starts a new avatar load on the next
         * bind.
         */
        @Override
        public void unbindView(@NonNull AdapterItem item) {

        }
    }
}
