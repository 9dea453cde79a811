/*
 * A compact avatar row showing a user's avatar with a level badge, at a size that can vary per
 * item. An item is built either from raw id and URLs or from a ShortUser, and it keeps both URLs
 * plus an optional size resource. The ViewHolder reads a default size once. Each bindView sizes
 * the container square and loads both images with Glide, cropped to circles.
 */
package dk.torvador.app.ui.common.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;
import unnamed.GlideRequestManager;
import unnamed.ShortUser;
import com.bumptech.glide.Glide;

public final class ShortUserItem extends IdentifiableItem {
  String avatarUrl;
  String badgeUrl;
  /**
   * This is a dimension resource id, not pixels. When it is null, bindView falls back to the
   * avatarImageSize dimension.
   */
  public Integer avatarSize;

  public ShortUserItem(long itemId, String avatarUrl, String badgeUrl) {
    super(itemId);
    initialize();
    this.avatarUrl = avatarUrl;
    this.badgeUrl = badgeUrl;
  }

  public ShortUserItem(ShortUser source) {
    // source must be non-null; its id becomes this item's id.
    super(source.getId());
    initialize();
    this.avatarUrl = source.getAvatar();
    this.badgeUrl = source.getLevelBadge();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    ShortUserItem that = (ShortUserItem) o;

    if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)
      return false;
    if (badgeUrl != null ? !badgeUrl.equals(that.badgeUrl) : that.badgeUrl != null)
      return false;
    // avatarSize takes part in equality, so an item that differs only in size is not equal to one
    // with the default size.
    return avatarSize != null ? avatarSize.equals(that.avatarSize) : that.avatarSize == null;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    result = 31 * result + (badgeUrl != null ? badgeUrl.hashCode() : 0);
    // The order is super, avatarUrl, badgeUrl, avatarSize, with null fields counting as 0. For
    // example, a super hash of 0 with all three fields null gives 0.
    result = 31 * result + (avatarSize != null ? avatarSize.hashCode() : 0);
    return result;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  public final int getLayoutRes() {
    return R.layout.item_short_user_layout;
  }

  @Override
  public final int getType() {
    return R.id.item_short_user;
  }

  public static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.short_user_constraint_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.userAvatarImageView)
    ImageView avatarImageView;
    @BindView(R.id.userBadgeImageView)
    ImageView badgeImageView;
    private final int defaultAvatarSize;

        public ViewHolder(View view) {
            super(view);
            // The default is read once per holder, in pixels, truncated by
            // getDimensionPixelOffset.
            defaultAvatarSize = context.getResources().getDimensionPixelOffset(R.dimen.avatarImageSize);
        }

    @Override
    public final void bindView(AdapterItem adapterItem, List list) {
      ShortUserItem item = (ShortUserItem) adapterItem;
      int imageSize = defaultAvatarSize;
      if (item.avatarSize != null) {
        // The value is resolved through resources, so avatarSize must name a dimension resource.
        // For example, 48dp on a 2x-density screen gives 96 pixels.
        imageSize = context.getResources().getDimensionPixelOffset(item.avatarSize);
      }
      // Width and height both get imageSize, so the container is always square.
      ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
      layoutParams.width = imageSize;
      layoutParams.height = imageSize;
      ((GlideRequestManager) Glide.with(context)).load(item.avatarUrl).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).circleCrop().into(avatarImageView);
      ((GlideRequestManager) Glide.with(context)).load(item.badgeUrl).transition(DrawableTransitionOptions.withCrossFade()).circleCrop().into(badgeImageView);
    }

    /**
     * This is empty: the holder keeps no per-item state that needs releasing.
     */
    @Override
    public final void unbindView(AdapterItem adapterItem) {
    }
  }
}
