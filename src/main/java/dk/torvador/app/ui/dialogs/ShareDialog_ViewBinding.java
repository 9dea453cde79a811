/*
 * Connects ShareDialog's eight views to its layout and routes taps on the two action texts to its
 * click handlers. The constructor finds each view by id and stores it on the dialog. It also keeps
 * the two action views itself, so unbind can still reach them after nulling the dialog's fields.
 * unbind clears all fields, removes both listeners, and may run only once.
 */
package dk.torvador.app.ui.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

import nl.dionsegijn.konfetti.KonfettiView;

import butterknife.internal.DebouncingOnClickListener;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;
  private View positiveView;
  private View negativeView;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.titleTextView = (TextView) source.findViewById(R.id.titleTextView);
    target.subtitleTextView = (TextView) source.findViewById(R.id.subtitleTextView);
    target.iconImageView = (ImageView) source.findViewById(R.id.iconImageView);
    target.descriptionTextView = (TextView) source.findViewById(R.id.descriptionTextView);
    View view;
    view = source.findViewById(R.id.positiveActionTextView);
    target.positiveActionTextView = (TextView) view;
    // The view is kept here because unbind nulls the dialog's own field before it removes this
    // listener.
    positiveView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onPositiveActionClicked();
      }
    });
    view = source.findViewById(R.id.negativeActionTextView);
    target.negativeActionTextView = (TextView) view;
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onNegativeActionClicked();
      }
    });
    target.konfettiView = (KonfettiView) source.findViewById(R.id.konfettiView);
    target.containerFrameLayout = (FrameLayout) source.findViewById(R.id.containerFrameLayout);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of touching the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.iconImageView = null;
    target.descriptionTextView = null;
    target.positiveActionTextView = null;
    target.negativeActionTextView = null;
    target.konfettiView = null;
    target.containerFrameLayout = null;

    // Both listeners capture the dialog, so removing them stops the views from holding a reference
    // to it.
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
