/*
 * Smooth scroller fixed at snap preference -1, used by the post details activity to scroll to
 * position 2.
 */
package dk.torvador.app.ui.post;

import android.content.Context;

import unnamed.SmoothScroller;

final class StartSnapSmoothScroller extends SmoothScroller {
   final AbstractPostDetailsActivity activity;

   StartSnapSmoothScroller(AbstractPostDetailsActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public final int getSnapPreference() {
      return -1;
   }
}
