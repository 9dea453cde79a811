/*
 * Generated binding that finds the six overlay and content views of a BaseContentItem holder by
 * id; unbind nulls them all, and a second unbind throws IllegalStateException.
 */
package dk.torvador.app.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BaseContentItem$ViewHolder_ViewBinding implements Unbinder {
  private BaseContentItem.ViewHolder target;

  public BaseContentItem$ViewHolder_ViewBinding(BaseContentItem.ViewHolder target, View source) {
    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.constraintLayout);
    target.imageView = (ImageView) source.findViewById(R.id.imageView);
    target.menuImageView = (ImageView) source.findViewById(R.id.menuImageView);
    // The scrim is bound as a plain View, so no cast is needed.
    target.scrimImageView = source.findViewById(R.id.scrim);
    target.materialProgressBar = (MaterialProgressBar) source.findViewById(R.id.progressBar);
    target.retryImageView = (ImageView) source.findViewById(R.id.retryImageView);
  }

  @Override
  public void unbind() {
    BaseContentItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.imageView = null;
    target.menuImageView = null;
    target.scrimImageView = null;
    target.materialProgressBar = null;
    target.retryImageView = null;
  }
}
