/*
 * Binds GroupChatActivity's recyclerView on top of the toolbar bindings handled by the parent
 * class, looking it up in source by id. unbind clears that field and then lets the parent clear
 * its own.
 */
package dk.torvador.app.ui.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

public class GroupChatActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private GroupChatActivity target;

  public GroupChatActivity_ViewBinding(GroupChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = (RecyclerView) source.findViewById(R.id.recycler_view);
  }

  @Override
  public void unbind() {
    GroupChatActivity target = this.target;
    // Only one unbind is allowed; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
