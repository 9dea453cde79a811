package dk.torvador.app.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * Binds the avatar, name and level views by id from the like row layout.
 */
public class LikeItem$ViewHolder_ViewBinding implements Unbinder {
  private LikeItem.ViewHolder target;

  public LikeItem$ViewHolder_ViewBinding(LikeItem.ViewHolder target, View source) {
    this.target = target;
    target.avatarImageView = (ImageView) source.findViewById(2131362194);
    target.nameTextView = (TextView) source.findViewById(2131362727);
    target.levelTextView = (TextView) source.findViewById(2131362726);
  }

  /**
   * Can be used once only. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LikeItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.levelTextView = null;
  }
}
