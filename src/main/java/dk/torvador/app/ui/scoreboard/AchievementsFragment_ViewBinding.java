/*
 * Looks up the swipe-refresh layout and the achievements RecyclerView by id in the fragment's root
 * view and stores them in the fragment's fields, then nulls both fields when unbind is called.
 */
package dk.torvador.app.ui.scoreboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class AchievementsFragment_ViewBinding implements Unbinder {
  private AchievementsFragment target;

  public AchievementsFragment_ViewBinding(AchievementsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = (SwipeRefreshLayout) source.findViewById(R.id.swipeRefreshAchievements);
    target.recyclerView = (RecyclerView) source.findViewById(R.id.recyclerAchievements);
  }

  @Override
  public void unbind() {
    AchievementsFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws rather than touching a
    // fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
