package dk.torvador.app.ui.scoreboard.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires both card faces to onCardClicked and clears them again on unbind.
 */
public class BaseRotationItemViewHolder_ViewBinding implements Unbinder {
  private BaseRotationItemViewHolder target;

  private View backView;

  private View frontView;

  public BaseRotationItemViewHolder_ViewBinding(final BaseRotationItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = source.findViewById(2131362246);
    target.backLinearLayout = (LinearLayout) view;
    // The face views are kept so their click listeners can be removed in unbind.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onCardClicked();
      }
    });
    view = source.findViewById(2131362247);
    target.frontLinearLayout = (LinearLayout) view;
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onCardClicked();
      }
    });
    target.badgeImage = (ImageView) source.findViewById(2131362168);
    target.badgeName = (TextView) source.findViewById(2131362688);
    target.badgeDescription = (TextView) source.findViewById(2131362687);
  }

  @Override
  public void unbind() {
    BaseRotationItemViewHolder target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLinearLayout = null;
    target.frontLinearLayout = null;
    target.badgeImage = null;
    target.badgeName = null;
    target.badgeDescription = null;

    // Listeners are removed after the target fields are cleared; the views themselves are still
    // held here until this point.
    backView.setOnClickListener(null);
    backView = null;
    frontView.setOnClickListener(null);
    frontView = null;
  }
}
