package dk.torvador.app.ui.post.adapter.post.vh;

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
 * Binds the fields of AbstractPostItemViewHolder to views by resource id. findViewById returns
 * null when a layout lacks an id, and that null surfaces later when the holder uses the field.
 */
public class AbstractPostItemViewHolder_ViewBinding
  implements Unbinder
{
  private AbstractPostItemViewHolder target;

  /**
   * This must run before any holder code reads the fields. The holder's constructor uses
   * descriptionTextView and translateTextView directly.
   */
  public AbstractPostItemViewHolder_ViewBinding(AbstractPostItemViewHolder target, View source)
  {
    this.target = target;

    target.constraintLayout = ((ConstraintLayout)source.findViewById(2131361901));
    target.headerConstraintLayout = ((ConstraintLayout)source.findViewById(2131361893));
    target.avatarImageView = ((ImageView)source.findViewById(2131362166));
    target.avatarBadgeImageView = ((ImageView)source.findViewById(2131362167));
    target.nameTextView = ((TextView)source.findViewById(2131362686));
    target.locationTextView = ((TextView)source.findViewById(2131362685));
    target.labelTextView = ((TextView)source.findViewById(2131362684));
    target.toggleButton = ((ToggleButton)source.findViewById(2131362577));
    target.coverContainerFrameLayout = ((ConstraintLayout)source.findViewById(2131361902));
    target.likeContainerLinearLayout = ((LinearLayout)source.findViewById(2131362250));
    target.likeImageView = ((ImageView)source.findViewById(2131362185));
    target.likeTextView = ((TextView)source.findViewById(2131362713));
    target.commentContainerLinearLayout = ((LinearLayout)source.findViewById(2131362249));
    target.commentImageView = ((ImageView)source.findViewById(2131362184));
    target.commentTextView = ((TextView)source.findViewById(2131362710));
    target.menuImageView = ((ImageView)source.findViewById(2131362186));
    target.descriptionTextView = ((ShareMentionReadMoreFastTextView)source.findViewById(2131362712));
    target.missionTextView = ((TextView)source.findViewById(2131362714));
    target.containerViewStub = ((ViewStub)source.findViewById(2131362566));
    target.subContainerViewStub = ((ViewStub)source.findViewById(2131362774));
    target.indicatorViewStub = ((ViewStub)source.findViewById(2131362567));
    target.dateTextView = ((TextView)source.findViewById(2131362711));
    target.translateTextView = ((TextView)source.findViewById(2131362716));
  }

  /**
   * unbind() may be called only once. A second call throws IllegalStateException because target
   * has already been cleared.
   */
  public void unbind()
  {
    AbstractPostItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields are nulled, so a re-entrant call fails fast and does not
    // null them twice.
    this.target = null;

    // Nulling every field lets the views be collected with their layout. The holder must not be
    // bound again after this.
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
