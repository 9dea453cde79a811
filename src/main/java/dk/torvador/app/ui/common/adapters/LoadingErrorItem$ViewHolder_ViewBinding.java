/*
 * Binds the loading/error row's constraint layout and error image view by id into its ViewHolder,
 * and nulls both on unbind. The target reference is dropped before the fields are cleared, so any
 * unbind after the first throws IllegalStateException rather than repeating the work.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class LoadingErrorItem$ViewHolder_ViewBinding implements Unbinder {
  private LoadingErrorItem.ViewHolder target;

  public LoadingErrorItem$ViewHolder_ViewBinding(LoadingErrorItem.ViewHolder target, View source) {
    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.loading_error_constraint_layout);
    target.errorImageView = (ImageView) source.findViewById(R.id.loading_error_error_image_view);
  }

  @Override
  public void unbind() {
    LoadingErrorItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.errorImageView = null;
  }
}
