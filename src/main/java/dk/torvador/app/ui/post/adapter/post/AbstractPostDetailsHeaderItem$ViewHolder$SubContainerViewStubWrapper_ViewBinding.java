/*
 * Finds the likes container, likes list and likes count text views in the source view and stores
 * them on a SubContainerViewStubWrapper. unbind sets those three fields back to null and throws if
 * called a second time. No listeners are attached.
 */
package dk.torvador.app.ui.post.adapter.post;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class AbstractPostDetailsHeaderItem$ViewHolder$SubContainerViewStubWrapper_ViewBinding implements Unbinder {
  private AbstractPostDetailsHeaderItem.ViewHolder.SubContainerViewStubWrapper target;

  public AbstractPostDetailsHeaderItem$ViewHolder$SubContainerViewStubWrapper_ViewBinding(
      AbstractPostDetailsHeaderItem.ViewHolder.SubContainerViewStubWrapper target, View source) {
    this.target = target;

    target.likesContainerConstraintLayout = (ConstraintLayout) source.findViewById(R.id.include_sub_container_likes_container_constraint_layout);
    target.likesRecyclerView = (RecyclerView) source.findViewById(R.id.include_sub_container_likes_recycler_view);
    target.likesTextView = (TextView) source.findViewById(R.id.include_sub_container_likes_text_view);
  }

  @Override
  public void unbind() {
    AbstractPostDetailsHeaderItem.ViewHolder.SubContainerViewStubWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.likesContainerConstraintLayout = null;
    target.likesRecyclerView = null;
    target.likesTextView = null;
  }
}
