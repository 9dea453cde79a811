/*
 * Attaches the likes screen's swipe layout and recycler view after the base toolbar bindings, and
 * clears them again on unbind. The stored target doubles as a guard: unbind nulls it before
 * clearing, so a second unbind throws IllegalStateException instead of clearing twice.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

public class LikesActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private LikesActivity target16;

  public LikesActivity_ViewBinding(LikesActivity target, View source) {
    super(target, source);

    this.target16 = target;

    target.swipeRefreshLayout = source.findViewById(R.id.likes_swipe_refresh_layout);
    target.recyclerView = source.findViewById(R.id.likes_recycler_view);
  }

  @Override
  public void unbind() {
    LikesActivity target16 = this.target16;
    if (target16 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target16 = null;

    target16.swipeRefreshLayout = null;
    target16.recyclerView = null;

    super.unbind();
  }
}
