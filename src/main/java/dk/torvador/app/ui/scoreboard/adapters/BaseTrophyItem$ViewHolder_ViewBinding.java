/*
 * Wires BaseTrophyItem.ViewHolder to its layout: each view is found by id and written into the
 * holder's fields, and clicks on either card face call onCardClicked. unbind undoes all of it, and
 * only once.
 */
package dk.torvador.app.ui.scoreboard.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

public class BaseTrophyItem$ViewHolder_ViewBinding implements Unbinder {
  private BaseTrophyItem.ViewHolder target;

  private View backView;

  private View frontView;

  public BaseTrophyItem$ViewHolder_ViewBinding(final BaseTrophyItem.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findViewById returns null when the layout lacks an id, and the setOnClickListener call below
    // then throws, so both face ids are required.
    view = source.findViewById(R.id.base_trophy_back_linear_layout);
    target.backLinearLayout = (LinearLayout) view;
    backView = view;
    // Each face gets its own listener; which face actually takes taps is decided later by
    // setClickable in onCardClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onCardClicked();
      }
    });
    view = source.findViewById(R.id.base_trophy_front_linear_layout);
    target.frontLinearLayout = (LinearLayout) view;
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onCardClicked();
      }
    });
    target.descriptionTextView = (TextView) source.findViewById(R.id.base_trophy_description_text_view);
    target.iconImageView = (ImageView) source.findViewById(R.id.base_trophy_icon_image_view);
    target.nameTextView = (TextView) source.findViewById(R.id.base_trophy_name_text_view);
    target.pointsTextView = (TextView) source.findViewById(R.id.base_trophy_points_text_view);
  }

  @Override
  public void unbind() {
    BaseTrophyItem.ViewHolder target = this.target;
    // Checking target first makes a repeat call fail at once instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLinearLayout = null;
    target.frontLinearLayout = null;
    target.descriptionTextView = null;
    target.iconImageView = null;
    target.nameTextView = null;
    target.pointsTextView = null;

    // Detaching the listeners releases the anonymous classes, which still reference the holder.
    backView.setOnClickListener(null);
    backView = null;
    frontView.setOnClickListener(null);
    frontView = null;
  }
}
