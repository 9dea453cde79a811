package dk.torvador.app.ui.scoreboard.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires both trophy card faces to the flip handler and undoes it on unbind.
 */
public class BaseTrophyItem$ViewHolder_ViewBinding implements Unbinder {
  private BaseTrophyItem.ViewHolder target;

  private View backView;

  private View frontView;

  public BaseTrophyItem$ViewHolder_ViewBinding(final BaseTrophyItem.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = source.findViewById(2131362253);
    target.backLinearLayout = (LinearLayout) view;
    // The face views are kept so their listeners can be cleared on unbind.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onCardClicked();
      }
    });
    view = source.findViewById(2131362254);
    target.frontLinearLayout = (LinearLayout) view;
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onCardClicked();
      }
    });
    target.descriptionTextView = (TextView) source.findViewById(2131362747);
    target.iconImageView = (ImageView) source.findViewById(2131362203);
    target.nameTextView = (TextView) source.findViewById(2131362748);
    target.pointsTextView = (TextView) source.findViewById(2131362749);
  }

  @Override
  public void unbind() {
    BaseTrophyItem.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLinearLayout = null;
    target.frontLinearLayout = null;
    target.descriptionTextView = null;
    target.iconImageView = null;
    target.nameTextView = null;
    target.pointsTextView = null;

    // Clearing the listeners drops the reference from the views back to the holder.
    backView.setOnClickListener(null);
    backView = null;
    frontView.setOnClickListener(null);
    frontView = null;
  }
}
