/*
 * Connects a PostMissionStatusHintWrapper to its views. It looks up the icon, text and container
 * by id, and routes clicks on the container through a DebouncingOnClickListener to
 * onMissionHintClick. unbind nulls those three fields, detaches the click listener, and throws
 * IllegalStateException if called again.
 */
package dk.torvador.app.ui.view.wrappers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

import butterknife.internal.DebouncingOnClickListener;

public class PostMissionStatusHintWrapper_ViewBinding implements Unbinder {
  private PostMissionStatusHintWrapper target;

  /**
   * Held so unbind can remove the click listener from the same container view after the target's
   * field has been cleared.
   */
  private View missionHintView;

  public PostMissionStatusHintWrapper_ViewBinding(final PostMissionStatusHintWrapper target,
      View source) {
    this.target = target;

    View view;
    target.winIconImageView = (ImageView) source.findViewById(R.id.missionHintWinIconImageView);
    target.hintTextView = (TextView) source.findViewById(R.id.missionHintTextView);
    view = source.findViewById(R.id.missionHintConstraintLayout);
    target.missionHintConstraintLayout = (ConstraintLayout) view;
    missionHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onMissionHintClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostMissionStatusHintWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winIconImageView = null;
    target.hintTextView = null;
    target.missionHintConstraintLayout = null;

    missionHintView.setOnClickListener(null);
    missionHintView = null;
  }
}
