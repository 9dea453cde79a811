/*
 * Finds the fragment's recycler and refresh views by id in the constructor and sets them into its
 * fields, which unbind sets back to null.
 */
package dk.torvador.app.ui.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.recyclerView = (RecyclerView) source.findViewById(R.id.recycler_view);
    target.swipeRefreshLayout = (SwipeRefreshLayout) source.findViewById(R.id.swipe_refresh_layout);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // After the first unbind the target is dropped, so a second call throws; the nulled fields are
    // what the fragment's null checks test.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
