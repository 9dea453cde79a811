/*
 * Binds the views of the home fragment's layout into the fragment's fields and sends each new-post
 * button's tap to its handler. The four button views are also kept here, because unbind must take
 * their listeners off again. unbind clears the fragment's fields, removes the listeners and may
 * run once only.
 */
package dk.torvador.app.ui.post;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import dk.torvador.app.R;

/**
 * Wires the home pager and the new-post buttons into AbstractHomeFragment and routes their taps
 * to the new-post handlers; unbind detaches them again.
 */
public class AbstractHomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private AbstractHomeFragment target;

  /**
   * The bound views are kept separately so their listeners can still be removed after the
   * fragment's fields are nulled.
   */
  private View newPostView;
  private View newPostVideoView;
  private View newPostPhotoView;
  private View newPostGalleryView;

  public AbstractHomeFragment_ViewBinding(final AbstractHomeFragment target, View source) {
    this.target = target;

    // findViewById returns null for an id missing from the layout, and the setOnClickListener
    // calls below would then throw, so the layout must contain all four button ids.
    target.viewPager = source.findViewById(R.id.view_pager);
    target.shareFloatingActionImageView = source.findViewById(R.id.share_floating_action_image_view);
    newPostView = target.shareFloatingActionImageView;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances, so
    // after a tap, other debounced taps in the same frame are dropped.
    newPostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPostClicked();
      }
    });
    // The video button goes to onNewPostVideoClicked.
    target.videoShareFloatingActionImageView = source.findViewById(R.id.video_share_floating_action_image_view);
    newPostVideoView = target.videoShareFloatingActionImageView;
    newPostVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPostVideoClicked();
      }
    });
    // The photo button goes to onNewPostPhotoClicked.
    target.photoShareFloatingActionImageView = source.findViewById(R.id.photo_share_floating_action_image_view);
    newPostPhotoView = target.photoShareFloatingActionImageView;
    newPostPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPostPhotoClicked();
      }
    });
    // The gallery button goes to onNewPostGalleryClicked.
    target.galleryShareFloatingActionImageView = source.findViewById(R.id.gallery_share_floating_action_image_view);
    newPostGalleryView = target.galleryShareFloatingActionImageView;
    newPostGalleryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPostGalleryClicked();
      }
    });
    // These two views are bound without listeners.
    target.floatingActionButtonCoordinatorConstraintLayout = source.findViewById(R.id.floating_action_button_coordinator_constraint_layout);
    target.coordinatorLayout = source.findViewById(R.id.coordinator_layout);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of unbind can still
    // reach it.
    AbstractHomeFragment target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views go once the fragment's view is destroyed.
    target.viewPager = null;
    target.shareFloatingActionImageView = null;
    target.videoShareFloatingActionImageView = null;
    target.photoShareFloatingActionImageView = null;
    target.galleryShareFloatingActionImageView = null;
    target.floatingActionButtonCoordinatorConstraintLayout = null;
    target.coordinatorLayout = null;

    // The listeners capture the target, so they are removed before the view references are
    // dropped.
    newPostView.setOnClickListener(null);
    newPostView = null;
    newPostVideoView.setOnClickListener(null);
    newPostVideoView = null;
    newPostPhotoView.setOnClickListener(null);
    newPostPhotoView = null;
    newPostGalleryView.setOnClickListener(null);
    newPostGalleryView = null;
  }
}
