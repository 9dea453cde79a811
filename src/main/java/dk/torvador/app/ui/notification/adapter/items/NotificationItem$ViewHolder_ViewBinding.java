/*
 * Connects a NotificationItem.ViewHolder to the views inside its item layout. The constructor
 * looks up five views by id in the given source view and stores each one in the holder's matching
 * field. unbind sets those fields back to null and forgets the holder.
 */
package dk.torvador.app.ui.notification.adapter.items;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.torvador.app.ui.view.mention.ShareMentionTextView;

public class NotificationItem$ViewHolder_ViewBinding implements Unbinder {
  private NotificationItem.ViewHolder target;

  public NotificationItem$ViewHolder_ViewBinding(NotificationItem.ViewHolder target,
      View source) {
    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.notification_constraint_layout);
    target.contentTextView = (ShareMentionTextView) source.findViewById(R.id.notification_content_text_view);
    target.subtitleTextView = (TextView) source.findViewById(R.id.notification_subtitle_text_view);
    target.subjectsRecyclerView = (RecyclerView) source.findViewById(R.id.notification_subjects_recycler_view);
    target.coverImageView = (ImageView) source.findViewById(R.id.notification_cover_image_view);
  }

  @Override
  public void unbind() {
    NotificationItem.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so a binding can be cleared only
    // once. The holder's fields stay null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.contentTextView = null;
    target.subtitleTextView = null;
    target.subjectsRecyclerView = null;
    target.coverImageView = null;
  }
}
