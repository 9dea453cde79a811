/*
 * Binds the plain ImageView cover of a single-image ViewStubWrapper by id from the source view and
 * sends its clicks, after debouncing, to onImageViewClicked. Unbinding nulls the field, detaches
 * the listener from the remembered view and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

public class SingleImagePostItemHelperImpl$ViewHolderHelperImpl$ViewStubWrapper_ViewBinding implements Unbinder {
  private SingleImagePostItemHelperImpl.ViewHolderHelperImpl.ViewStubWrapper target;

  private View coverView;

  public SingleImagePostItemHelperImpl$ViewHolderHelperImpl$ViewStubWrapper_ViewBinding(
      final SingleImagePostItemHelperImpl.ViewHolderHelperImpl.ViewStubWrapper target,
      View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.single_image_post_item_helper_cover_image_view_18c);
    target.coverImageView = (ImageView) view;
    // Kept separately because unbind nulls the target's field before it removes the listener.
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SingleImagePostItemHelperImpl.ViewHolderHelperImpl.ViewStubWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImageView = null;

    coverView.setOnClickListener(null);
    coverView = null;
  }
}
