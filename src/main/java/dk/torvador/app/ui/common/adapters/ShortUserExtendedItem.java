/*
 * A list row that extends a contact entry with an optional subtitle line. The item carries
 * subtitle and showSubtitle on top of what ContactItem holds. createViewHolder builds the
 * ViewHolder for this row's layout. The holder's bindView copies the name, the subtitle and the
 * avatar from the item into its bound views.
 */
package dk.torvador.app.ui.common.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.ContactItem;
import unnamed.ShortUser;
import unnamed.BaseViewHolder;
import unnamed.GlideRequestManager;
import com.bumptech.glide.Glide;

public final class ShortUserExtendedItem extends ContactItem {
  public String subtitle;
  /**
   * When false, bindView hides the subtitle view and ignores subtitle.
   */
  public boolean showSubtitle;

  public ShortUserExtendedItem(ShortUser source) {
    super(source);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // getClass is used rather than instanceof, so an item of another class never equals this one,
    // even when the ContactItem part matches.
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    ShortUserExtendedItem that = (ShortUserExtendedItem) o;
    if (showSubtitle != that.showSubtitle) return false;
    // This check is null-safe: two null subtitles count as equal.
    return subtitle != null ? subtitle.equals(that.subtitle) : that.subtitle == null;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    // Fields are mixed in the order super, subtitle, showSubtitle. For example, a super hash of 0,
    // a null subtitle and showSubtitle true give 31*0+0 = 0, then 31*0+1 = 1. Keep this in step
    // with equals so that equal items hash alike.
    result = 31 * result + (showSubtitle ? 1 : 0);
    return result;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  public final int getType() {
    return R.id.item_short_user_extended;
  }

  @Override
  public final int getLayoutRes() {
    return R.layout.item_short_user_extended_layout;
  }




  public static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.shortItemAvatarImageView)
    ImageView avatarImageView;
    @BindView(R.id.shoptItemNameTextView)
    TextView nameTextView;
    @BindView(R.id.shoptItemSubtitleTextView)
    TextView subtitleTextView;
    @BindView(R.id.baseConstraintLayout)
    public ConstraintLayout constraintLayout;

        public ViewHolder(View view) {
            super(view);
        }

    @Override
    public final void bindView(final AdapterItem adapterItem, List list) {
      // The cast assumes the holder is only bound to a ShortUserExtendedItem; any other item
      // throws ClassCastException.
      final ShortUserExtendedItem item = (ShortUserExtendedItem) adapterItem;
      nameTextView.setText(item.name);
      if (item.showSubtitle) {
        subtitleTextView.setText(item.subtitle);
        subtitleTextView.setVisibility(View.VISIBLE);
      } else {
        // GONE rather than INVISIBLE, so the hidden subtitle takes no space. The earlier text
        // stays in the view but is not shown.
        subtitleTextView.setVisibility(View.GONE);
      }
      ((GlideRequestManager) Glide.with(context)).load(item.avatarUrl).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).circleCrop().into(avatarImageView);

    }

    @Override
    public final void unbindView(AdapterItem adapterItem) {
    }

  }
}
