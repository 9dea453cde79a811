/*
 * Fills each view field of an AbstractPostItemViewHolder from a layout by resource id, and clears
 * them all again on unbind. The constructor does the lookups once. unbind nulls the same fields
 * and may run only once, because it drops its target reference before clearing.
 */
package dk.torvador.app.ui.post.adapter.post.vh;

import dk.torvador.app.R;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import dk.torvador.app.ui.view.mention.ShareMentionReadMoreFastTextView;

/**
 * Its field list must match the BindView fields of the holder; a field left out here stays null in
 * the holder.
 */
public class AbstractPostItemViewHolder_ViewBinding
  implements Unbinder
{
  /**
   * Non-null from construction until unbind, which sets it to null and uses that as its "already
   * cleared" marker.
   */
  private AbstractPostItemViewHolder target;

  /**
   * findViewById gives null for an id absent from source, and a cast of null succeeds, so a
   * missing view shows up as a null field, not as an error here.
   */
  public AbstractPostItemViewHolder_ViewBinding(AbstractPostItemViewHolder target, View source)
  {
    this.target = target;

    target.constraintLayout = ((ConstraintLayout)source.findViewById(R.id.abstract_post_item_constraint_layout));
    target.headerConstraintLayout = ((ConstraintLayout)source.findViewById(R.id.abstract_post_item_header_constraint_layout));
    target.avatarImageView = ((ImageView)source.findViewById(R.id.abstract_post_item_avatar_image_view));
    target.avatarBadgeImageView = ((ImageView)source.findViewById(R.id.abstract_post_item_avatar_badge_image_view));
    target.nameTextView = ((TextView)source.findViewById(R.id.abstract_post_item_name_text_view));
    target.locationTextView = ((TextView)source.findViewById(R.id.abstract_post_item_location_text_view));
    target.labelTextView = ((TextView)source.findViewById(R.id.abstract_post_item_label_text_view));
    target.toggleButton = ((ToggleButton)source.findViewById(R.id.abstract_post_item_toggle_button));
    target.coverContainerFrameLayout = ((ConstraintLayout)source.findViewById(R.id.abstract_post_item_cover_container_frame_layout));
    target.likeContainerLinearLayout = ((LinearLayout)source.findViewById(R.id.abstract_post_item_like_container_linear_layout));
    target.likeImageView = ((ImageView)source.findViewById(R.id.abstract_post_item_like_image_view));
    target.likeTextView = ((TextView)source.findViewById(R.id.abstract_post_item_like_text_view));
    target.commentContainerLinearLayout = ((LinearLayout)source.findViewById(R.id.abstract_post_item_comment_container_linear_layout));
    target.commentImageView = ((ImageView)source.findViewById(R.id.abstract_post_item_comment_image_view));
    target.commentTextView = ((TextView)source.findViewById(R.id.abstract_post_item_comment_text_view));
    target.menuImageView = ((ImageView)source.findViewById(R.id.abstract_post_item_menu_image_view));
    // Cast to the custom text view type; a different view class at this id throws
    // ClassCastException.
    target.descriptionTextView = ((ShareMentionReadMoreFastTextView)source.findViewById(R.id.abstract_post_item_description_text_view));
    target.missionTextView = ((TextView)source.findViewById(R.id.abstract_post_item_mission_text_view));
    target.containerViewStub = ((ViewStub)source.findViewById(R.id.abstract_post_item_container_view_stub));
    target.subContainerViewStub = ((ViewStub)source.findViewById(R.id.abstract_post_item_sub_container_view_stub));
    target.indicatorViewStub = ((ViewStub)source.findViewById(R.id.abstract_post_item_indicator_view_stub));
    target.dateTextView = ((TextView)source.findViewById(R.id.abstract_post_item_date_text_view));
    target.translateTextView = ((TextView)source.findViewById(R.id.abstract_post_item_translate_text_view));
  }

  /**
   * Safe to call once per binding; after that the target is gone.
   */
  public void unbind()
  {
    AbstractPostItemViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields are cleared, so the holder is no longer referenced from here even
    // if clearing is interrupted.
    this.target = null;

    // Clears the same fields the constructor set, so the holder no longer refers to the views.
    target.constraintLayout = null;
    target.headerConstraintLayout = null;
    target.avatarImageView = null;
    target.avatarBadgeImageView = null;
    target.nameTextView = null;
    target.locationTextView = null;
    target.labelTextView = null;
    target.toggleButton = null;
    target.coverContainerFrameLayout = null;
    target.likeContainerLinearLayout = null;
    target.likeImageView = null;
    target.likeTextView = null;
    target.commentContainerLinearLayout = null;
    target.commentImageView = null;
    target.commentTextView = null;
    target.menuImageView = null;
    target.descriptionTextView = null;
    target.missionTextView = null;
    target.containerViewStub = null;
    target.subContainerViewStub = null;
    target.indicatorViewStub = null;
    target.dateTextView = null;
    target.translateTextView = null;
  }
}
