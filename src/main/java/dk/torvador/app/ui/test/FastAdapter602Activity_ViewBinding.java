/*
 * Connects FastAdapter602Activity's recyclerView field to the view with the
 * fast_adapter602_recycler_view id in the given root, and clears it again on unbind.
 */
package dk.torvador.app.ui.test;

import dk.torvador.app.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class FastAdapter602Activity_ViewBinding implements Unbinder {
  private FastAdapter602Activity target;

  public FastAdapter602Activity_ViewBinding(FastAdapter602Activity target, View source) {
    this.target = target;

    target.recyclerView = (RecyclerView) source.findViewById(R.id.fast_adapter602_recycler_view);
  }

  @Override
  public void unbind() {
    FastAdapter602Activity target = this.target;
    // Unbinding twice is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
