/*
 * Assigns the wrapper's three count text views by looking up their ids under the given view.
 * unbind nulls them along with the stored target, so a second unbind throws IllegalStateException.
 */
package dk.torvador.app.ui.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ActivityPanelWrapper_ViewBinding implements Unbinder {
  private ActivityPanelWrapper target;

  public ActivityPanelWrapper_ViewBinding(ActivityPanelWrapper target, View view) {
    this.target = target;

    target.issuesTextView = (TextView)view.findViewById(R.id.issues_tag);
    target.commentsTextView = (TextView)view.findViewById(R.id.comments_tag);
    target.likesTextView = (TextView)view.findViewById(R.id.like_tag);
  }

  @Override
  public void unbind() {
    ActivityPanelWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issuesTextView = null;
    target.commentsTextView = null;
    target.likesTextView = null;
  }
}
