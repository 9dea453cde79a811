/*
 * Looks up the title and value text views by id in the given row view and stores them in a
 * ProfileFieldItem.ViewHolder, then nulls both fields when unbind is called.
 */
package dk.torvador.app.ui.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ProfileFieldItem$ViewHolder_ViewBinding implements Unbinder {
  private ProfileFieldItem.ViewHolder target;

  public ProfileFieldItem$ViewHolder_ViewBinding(ProfileFieldItem.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = (TextView) source.findViewById(R.id.titleTextView);
    target.valueTextView = (TextView) source.findViewById(R.id.valueTextView);
  }

  @Override
  public void unbind() {
    ProfileFieldItem.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.valueTextView = null;
  }
}
