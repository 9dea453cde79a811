/*
 * Copies the swipe-refresh layout and recycler view found by id in the inflated view into the
 * fragment's fields. unbind clears both fields and the fragment reference, and calling it again
 * throws IllegalStateException.
 */
package dk.torvador.app.ui.scoreboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class TrophyroomFragment_ViewBinding implements Unbinder
{
   private TrophyroomFragment target;

   public TrophyroomFragment_ViewBinding(TrophyroomFragment target, View source)
   {
      this.target = target;

      target.swipeRefreshLayout = (SwipeRefreshLayout)source.findViewById(R.id.swipeRefreshLayout);
      target.recyclerView = (RecyclerView)source.findViewById(R.id.recyclerView);
   }

   @Override
   public void unbind()
   {
      if (target == null)
         throw new IllegalStateException("Bindings already cleared.");

      TrophyroomFragment target = this.target;
      // The reference is cleared before the fields, and that null is what makes a second unbind
      // fail.
      this.target = null;

      target.swipeRefreshLayout = null;
      target.recyclerView = null;
   }
}
