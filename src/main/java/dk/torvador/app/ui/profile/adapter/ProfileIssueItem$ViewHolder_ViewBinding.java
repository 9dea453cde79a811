/*
 * Looks up the issue image view by id in the given row view and stores it in a
 * ProfileIssueItem.ViewHolder, then nulls that field when unbind is called.
 */
package dk.torvador.app.ui.profile.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ProfileIssueItem$ViewHolder_ViewBinding implements Unbinder {
  private ProfileIssueItem.ViewHolder target;

  public ProfileIssueItem$ViewHolder_ViewBinding(ProfileIssueItem.ViewHolder target,
      View source) {
    this.target = target;

    target.issueImage = (ImageView) source.findViewById(R.id.issueImage);
  }

  @Override
  public void unbind() {
    ProfileIssueItem.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issueImage = null;
  }
}
