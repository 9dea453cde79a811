/*
 * Binds CameraActivity's view fields from a layout root and sends clicks on the flash, gallery,
 * capture, switch and error-action views to the matching activity handlers. The constructor looks
 * up each view by id and stores it on the activity. For each clickable view it also keeps a
 * private reference here, so unbind can detach the listener later. unbind may run only once: it
 * clears the activity's fields first, then removes each click listener through the references kept
 * here.
 */
package dk.torvador.app.ui.camera;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import io.fotoapparat.view.CameraView;

import butterknife.internal.DebouncingOnClickListener;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Kept apart from the activity's own field so the listener can still be removed in unbind after
   * that field has been nulled.
   */
  private View flashView;

  private View galleryView;

  private View captureView;

  private View switchView;

  private View errorActionView;

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup and the setup of its listener, so the same
    // object ends up in the activity field, the private field and the listener.
    View view;
    target.cameraView = (CameraView) source.findViewById(R.id.camera_camera_view);
    view = source.findViewById(R.id.camera_flash_image_view);
    target.flashImageView = (ImageView) view;
    flashView = view;
    // The debouncing listener calls doClick, which only forwards to the activity handler; the same
    // pattern repeats for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onFlashImageViewClicked();
      }
    });
    view = source.findViewById(R.id.camera_gallery_image_view);
    target.galleryImageView = (ImageView) view;
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onGalleryImageViewClicked();
      }
    });
    view = source.findViewById(R.id.camera_capture_image_view);
    target.captureImageView = (ImageView) view;
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onCaptureImageViewClicked();
      }
    });
    view = source.findViewById(R.id.camera_switch_image_view);
    target.switchImageView = (ImageView) view;
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onSwitchImageViewClicked();
      }
    });
    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.camera_constraint_layout);
    target.errorTextView = (TextView) source.findViewById(R.id.camera_error_text_view);
    view = source.findViewById(R.id.camera_error_action_text_view);
    target.errorActionTextView = (TextView) view;
    errorActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onErrorActionClicked();
      }
    });
    target.errorContainerLinearLayout = (LinearLayout) source.findViewById(R.id.camera_error_container_linear_layout);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.flashImageView = null;
    target.galleryImageView = null;
    target.captureImageView = null;
    target.switchImageView = null;
    target.constraintLayout = null;
    target.errorTextView = null;
    target.errorActionTextView = null;
    target.errorContainerLinearLayout = null;

    // Listeners are detached through the fields kept in this class, because the activity's
    // references were already cleared above.
    flashView.setOnClickListener(null);
    flashView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    errorActionView.setOnClickListener(null);
    errorActionView = null;
  }
}
