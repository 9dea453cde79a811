/*
 * Looks up the leaderboard RecyclerView and swipe-refresh layout by id in the fragment's root view
 * and stores them in the fragment's fields, then nulls both fields when unbind is called.
 */
package dk.torvador.app.ui.scoreboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ScoreboardFragment_ViewBinding implements Unbinder {
  private ScoreboardFragment target;

  public ScoreboardFragment_ViewBinding(ScoreboardFragment target, View source) {
    this.target = target;

    target.recyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    target.swipeRefreshLayout = (SwipeRefreshLayout) source.findViewById(R.id.swipeRefreshLayout);
  }

  @Override
  public void unbind() {
    ScoreboardFragment target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
