/*
 * Assigns the five view fields of an ActivityItem.ViewHolder by looking up their ids under the
 * given row view, and clears them again on unbind. The constructor does every lookup once, while
 * unbind nulls the stored target first, so the fields are released exactly once.
 */
package dk.torvador.app.ui.activity.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ActivityItem$ViewHolder_ViewBinding implements Unbinder {
  private ActivityItem.ViewHolder target;

  public ActivityItem$ViewHolder_ViewBinding(ActivityItem.ViewHolder target, View view) {
    this.target = target;

    target.linearLayout = (LinearLayout)view.findViewById(R.id.container);
    target.iconImageView = (ImageView)view.findViewById(R.id.image);
    target.nameTextView = (TextView)view.findViewById(R.id.name);
    target.dateTextView = (TextView)view.findViewById(R.id.date);
    target.labelTextView = (TextView)view.findViewById(R.id.label);
  }

  @Override
  public void unbind() {
    ActivityItem.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.iconImageView = null;
    target.nameTextView = null;
    target.dateTextView = null;
    target.labelTextView = null;
  }
}
