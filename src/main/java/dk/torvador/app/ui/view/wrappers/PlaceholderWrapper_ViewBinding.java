/*
 * Fills PlaceholderWrapper.constraintLayout from the source view by id, and clears that field
 * again on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package dk.torvador.app.ui.view.wrappers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class PlaceholderWrapper_ViewBinding implements Unbinder {
  private PlaceholderWrapper target;

  public PlaceholderWrapper_ViewBinding(PlaceholderWrapper target, View source) {
    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.placeholderConstraintLayout);
  }

  @Override
  public void unbind() {
    PlaceholderWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field is what makes a repeated unbind fail at once.
    this.target = null;

    target.constraintLayout = null;
  }
}
