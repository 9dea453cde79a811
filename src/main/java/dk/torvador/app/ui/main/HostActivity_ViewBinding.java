/*
 * Binds HostActivity's host_constraint_layout after the parent binding has run. unbind clears it
 * before delegating, and a second unbind throws because target is already null.
 */
package dk.torvador.app.ui.main;

import dk.torvador.app.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import dk.torvador.app.ui.common.AbstractNavigationToolbarActivity_ViewBinding;

public class HostActivity_ViewBinding extends AbstractNavigationToolbarActivity_ViewBinding {
  private HostActivity target;

  public HostActivity_ViewBinding(HostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.host_constraint_layout);
  }

  @Override
  public void unbind() {
    HostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;

    super.unbind();
  }
}
