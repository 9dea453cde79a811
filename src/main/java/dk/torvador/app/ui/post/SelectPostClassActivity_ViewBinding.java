/*
 * Generated view binding that puts the recyclerView from the layout into SelectPostClassActivity
 * and clears it again on unbind.
 */
package dk.torvador.app.ui.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

public class SelectPostClassActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private SelectPostClassActivity target;

  public SelectPostClassActivity_ViewBinding(SelectPostClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
  }

  @Override
  public void unbind() {
    SelectPostClassActivity target = this.target;
    // Unbinding twice throws. This class's own field is cleared before the superclass releases its
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
