/*
 * Connects SolidLoadingItem.ViewHolder's single frame layout to its row and clears it again. The
 * constructor looks it up by id under source. unbind nulls it and refuses a second call.
 */
package dk.torvador.app.ui.common.adapters;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class SolidLoadingItem$ViewHolder_ViewBinding implements Unbinder {
  private SolidLoadingItem.ViewHolder target;

  public SolidLoadingItem$ViewHolder_ViewBinding(SolidLoadingItem.ViewHolder target, View source) {
    this.target = target;

    target.frameLayout = (FrameLayout) source.findViewById(R.id.frameLayout);
  }

  @Override
  public void unbind() {
    SolidLoadingItem.ViewHolder target = this.target;
    // target is null after the first unbind, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
