/*
 * Wires BaseRotationItemViewHolder to its layout: the constructor looks up each view by id, stores
 * it in the holder's fields, and sends clicks on both card faces to onCardClicked; unbind reverses
 * this once. The two face views are kept here only so unbind can detach their listeners.
 */
package dk.torvador.app.ui.scoreboard.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

public class BaseRotationItemViewHolder_ViewBinding implements Unbinder {
  private BaseRotationItemViewHolder target;

  private View backView;

  private View frontView;

  public BaseRotationItemViewHolder_ViewBinding(final BaseRotationItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.base_rotation_item_back_linear_layout);
    target.backLinearLayout = (LinearLayout) view;
    backView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the last one, so a burst of events yields one flip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onCardClicked();
      }
    });
    view = source.findViewById(R.id.base_rotation_item_front_linear_layout);
    target.frontLinearLayout = (LinearLayout) view;
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onCardClicked();
      }
    });
    target.badgeImage = (ImageView) source.findViewById(R.id.base_rotation_item_badge_image);
    target.badgeName = (TextView) source.findViewById(R.id.base_rotation_item_badge_name);
    target.badgeDescription = (TextView) source.findViewById(R.id.base_rotation_item_badge_description);
  }

  @Override
  public void unbind() {
    BaseRotationItemViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLinearLayout = null;
    target.frontLinearLayout = null;
    target.badgeImage = null;
    target.badgeName = null;
    target.badgeDescription = null;

    // The listeners hold the holder through the captured constructor parameter, not the field, so
    // removing them is what drops that reference.
    backView.setOnClickListener(null);
    backView = null;
    frontView.setOnClickListener(null);
    frontView = null;
  }
}
