package dk.torvador.app.ui.camera;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

/**
 * Adds this screen's views on top of the toolbar bindings from the superclass.
 */
public class EditVideoActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private EditVideoActivity target;

  public EditVideoActivity_ViewBinding(EditVideoActivity target, View source) {
    super(target, source);
    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(2131361879);
    target.playerView = (PlayerView) source.findViewById(2131362511);
    target.hintTextView = (TextView) source.findViewById(2131362631);
  }

  @Override
  public void unbind() {
    EditVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Own fields are cleared before the superclass unbinds its toolbar views.
    this.target = null;

    target.constraintLayout = null;
    target.playerView = null;
    target.hintTextView = null;

    super.unbind();
  }
}
