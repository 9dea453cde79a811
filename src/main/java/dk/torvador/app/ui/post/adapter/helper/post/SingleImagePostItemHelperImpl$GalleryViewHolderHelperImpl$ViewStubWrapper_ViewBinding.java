/*
 * Binds the zoomable cover view of a gallery ViewStubWrapper from the source view and routes its
 * clicks to onImageViewClicked through a DebouncingOnClickListener, which drops repeat clicks that
 * arrive before the first has been handled. unbind clears the field, removes the listener and
 * forgets the target, and it throws if called a second time.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import dk.torvador.app.R;

import android.view.View;

import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import butterknife.internal.DebouncingOnClickListener;

public class SingleImagePostItemHelperImpl$GalleryViewHolderHelperImpl$ViewStubWrapper_ViewBinding
        implements Unbinder {
  private SingleImagePostItemHelperImpl.GalleryViewHolderHelperImpl.ViewStubWrapper target;

  private View coverView;

  public SingleImagePostItemHelperImpl$GalleryViewHolderHelperImpl$ViewStubWrapper_ViewBinding(
      final SingleImagePostItemHelperImpl.GalleryViewHolderHelperImpl.ViewStubWrapper target,
      View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.single_image_post_item_helper_cover_image_view);
    target.coverImageView = (SubsamplingScaleImageView) view;
    // The view is kept here so unbind can still remove its click listener after the target field
    // has been cleared.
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
    SingleImagePostItemHelperImpl.GalleryViewHolderHelperImpl.ViewStubWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImageView = null;

    coverView.setOnClickListener(null);
    coverView = null;
  }
}
