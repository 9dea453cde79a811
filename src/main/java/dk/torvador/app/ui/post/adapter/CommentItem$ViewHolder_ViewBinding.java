/*
 * Binds a CommentItem.ViewHolder to its row by looking up six views by id under the source root
 * and storing them in the holder's fields, and unbind nulls the same six fields. Both lists must
 * name the same fields. An id missing from the layout leaves its field null here rather than
 * failing, so the error only shows up later, when the holder uses that field.
 */
package dk.torvador.app.ui.post.adapter;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import dk.torvador.app.ui.view.mention.ShareMentionTextView;

public class CommentItem$ViewHolder_ViewBinding implements Unbinder {
  private CommentItem.ViewHolder target;

  public CommentItem$ViewHolder_ViewBinding(CommentItem.ViewHolder target, View source) {
    this.target = target;
    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.comment_constraint_layout);
    target.avatarImageView = (ImageView) source.findViewById(R.id.comment_avatar_image_view);
    target.nameTextView = (TextView) source.findViewById(R.id.comment_name_text_view);
    target.textTextView = (ShareMentionTextView) source.findViewById(R.id.comment_text_text_view);
    target.translateTextView = (TextView) source.findViewById(R.id.comment_translate_text_view);
    target.dateTextView = (TextView) source.findViewById(R.id.comment_date_text_view);
  }

  @Override
  public void unbind() {
    CommentItem.ViewHolder target = this.target;
    // target is cleared before the view fields, so a second unbind fails at this check instead of
    // quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.avatarImageView = null;
    target.nameTextView = null;
    target.textTextView = null;
    target.translateTextView = null;
    target.dateTextView = null;
  }
}
