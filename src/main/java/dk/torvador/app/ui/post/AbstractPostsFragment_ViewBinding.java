/*
 * Binds the container and swipe refresh views into the posts fragment's fields and nulls them on
 * unbind; a second unbind throws.
 */
package dk.torvador.app.ui.post;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;

/**
 * Wires the post list and its swipe layout into AbstractPostsFragment and clears them on unbind.
 */
public class AbstractPostsFragment_ViewBinding implements Unbinder {
  private AbstractPostsFragment target;

  public AbstractPostsFragment_ViewBinding(AbstractPostsFragment target, View source) {
    this.target = target;

    target.container = source.findViewById(R.id.container);
    target.swipeRefreshLayout = source.findViewById(R.id.swipe_refresh_layout);
  }

  @Override
  public void unbind() {
    AbstractPostsFragment target = this.target;
    // Reading target into a local and clearing the field makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.swipeRefreshLayout = null;
  }
}
