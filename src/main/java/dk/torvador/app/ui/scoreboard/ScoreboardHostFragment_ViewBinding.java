/*
 * Copies the view with id pager into the fragment's viewPager field; unbind clears that field and
 * the fragment reference, and a second unbind throws IllegalStateException.
 */
package dk.torvador.app.ui.scoreboard;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ScoreboardHostFragment_ViewBinding implements Unbinder
{
   private ScoreboardHostFragment host;

   public ScoreboardHostFragment_ViewBinding(ScoreboardHostFragment target, View view)
   {
      host = target;
      target.viewPager = (ViewPager)view.findViewById(R.id.pager);
   }

   @Override
   public void unbind()
   {
      ScoreboardHostFragment target = host;
      if (target == null)
         throw new IllegalStateException("Bindings already cleared.");
      host = null;

      target.viewPager = null;
   }
}
