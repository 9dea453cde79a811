/*
 * Binds the coordinator and container views of ContentViewActivity by id after the base class
 * binds its own views; unbind clears them and then the base bindings.
 */
package dk.torvador.app.ui.post.content;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

import im.ene.toro.widget.Container;

public class ContentViewActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private ContentViewActivity target;

  public ContentViewActivity_ViewBinding(ContentViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.coordinatorLayout = (CoordinatorLayout) source.findViewById(R.id.coordinator);
    target.container = (Container) source.findViewById(R.id.container);
  }

  @Override
  public void unbind() {
    ContentViewActivity target = this.target;
    // The target is nulled before fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.container = null;

    // The base bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
