/*
 * Assigns the avatar, name and level views of a LikeItem.ViewHolder from the row root by id, and
 * unbind nulls all three fields.
 */
package dk.torvador.app.ui.post.adapter;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class LikeItem$ViewHolder_ViewBinding implements Unbinder {
  private LikeItem.ViewHolder target;

  public LikeItem$ViewHolder_ViewBinding(LikeItem.ViewHolder target, View source) {
    this.target = target;
    target.avatarImageView = (ImageView) source.findViewById(R.id.like_avatar_image_view);
    target.nameTextView = (TextView) source.findViewById(R.id.like_name_text_view);
    target.levelTextView = (TextView) source.findViewById(R.id.like_level_text_view);
  }

  @Override
  public void unbind() {
    LikeItem.ViewHolder target = this.target;
    // target is nulled before the fields, so repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.levelTextView = null;
  }
}
