/*
 * Binds the checkable user row's four views (avatar, name, check box and constraint layout) by id
 * into its ViewHolder, and nulls the same four on unbind. target is cleared before the fields, so
 * a second call to unbind throws IllegalStateException instead of repeating. Each lookup searches
 * only within the source view passed in.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class ShortUserCheckableItem$ViewHolder_ViewBinding implements Unbinder {
  private ShortUserCheckableItem.ViewHolder target;

  public ShortUserCheckableItem$ViewHolder_ViewBinding(ShortUserCheckableItem.ViewHolder target,
      View source) {
    this.target = target;

    target.avatarImageView = (ImageView) source.findViewById(R.id.short_user_checkable_avatar_image_view);
    target.nameTextView = (TextView) source.findViewById(R.id.short_user_checkable_name_text_view);
    target.checkBox = (CheckBox) source.findViewById(R.id.short_user_checkable_check_box);
    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.short_user_checkable_constraint_layout);
  }

  @Override
  public void unbind() {
    ShortUserCheckableItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.checkBox = null;
    target.constraintLayout = null;
  }
}
