package dk.torvador.app.ui.notification.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.torvador.app.ui.view.mention.ShareMentionTextView;

/**
 * Wires the ViewHolder fields to views found in the item layout by id.
 */
public class NotificationItem$ViewHolder_ViewBinding implements Unbinder {
  private NotificationItem.ViewHolder target;

  public NotificationItem$ViewHolder_ViewBinding(NotificationItem.ViewHolder target,
      View source) {
    this.target = target;

    // findViewById returns null when an id is missing from the inflated layout, and the field then
    // stays null.
    target.constraintLayout = (ConstraintLayout) source.findViewById(2131361906);
    target.contentTextView = (ShareMentionTextView) source.findViewById(2131362738);
    target.subtitleTextView = (TextView) source.findViewById(2131362739);
    target.subjectsRecyclerView = (RecyclerView) source.findViewById(2131362485);
    target.coverImageView = (ImageView) source.findViewById(2131362199);
  }

  @Override
  public void unbind() {
    NotificationItem.ViewHolder target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the holder is unbound even if later steps fail, and a repeat call is
    // rejected.
    this.target = null;

    target.constraintLayout = null;
    target.contentTextView = null;
    target.subtitleTextView = null;
    target.subjectsRecyclerView = null;
    target.coverImageView = null;
  }
}
