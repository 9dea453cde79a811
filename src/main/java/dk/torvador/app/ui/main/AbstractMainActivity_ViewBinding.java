/*
 * Binds the main activity's host_constraint_layout, which getContentContainer returns, after the
 * parent binding has run. unbind clears this field before delegating to the parent, and throws if
 * it is called twice.
 */
package dk.torvador.app.ui.main;

import dk.torvador.app.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import dk.torvador.app.ui.common.AbstractNavigationToolbarActivity_ViewBinding;

public class AbstractMainActivity_ViewBinding extends AbstractNavigationToolbarActivity_ViewBinding {
  private AbstractMainActivity target;

  public AbstractMainActivity_ViewBinding(AbstractMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.host_constraint_layout);
  }

  @Override
  public void unbind() {
    AbstractMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;

    super.unbind();
  }
}
