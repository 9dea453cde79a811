/*
 * Attaches the container layout that holds the management fragment after the base toolbar
 * bindings, and nulls it again on unbind. Clearing the stored target first makes a repeated unbind
 * throw IllegalStateException.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.view.View;
import android.widget.FrameLayout;

import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

public class ManagePostActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private ManagePostActivity target17;

  public ManagePostActivity_ViewBinding(ManagePostActivity target, View source) {
    super(target, source);

    this.target17 = target;

    target.containerFrameLayout = source.findViewById(R.id.manage_post_container_frame_layout);
  }

  @Override
  public void unbind() {
    ManagePostActivity target17 = this.target17;
    if (target17 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target17 = null;

    target17.containerFrameLayout = null;

    super.unbind();
  }
}
