/*
 * Assigns the image view and constraint layout of a CreatePostAddContentItem.ViewHolder from the
 * row root by id, and unbind nulls both fields.
 */
package dk.torvador.app.ui.post.adapter;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class CreatePostAddContentItem$ViewHolder_ViewBinding implements Unbinder {
  private CreatePostAddContentItem.ViewHolder target;

  public CreatePostAddContentItem$ViewHolder_ViewBinding(CreatePostAddContentItem.ViewHolder target,
      View source) {
    this.target = target;
    target.imageView = (ImageView) source.findViewById(R.id.create_post_add_content_image_view);
    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.create_post_add_content_constraint_layout);
  }

  @Override
  public void unbind() {
    CreatePostAddContentItem.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.constraintLayout = null;
  }
}
