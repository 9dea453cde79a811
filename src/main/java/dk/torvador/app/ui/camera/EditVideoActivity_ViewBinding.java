/*
 * Binds EditVideoActivity's root layout, player view and hint text from a layout root, after the
 * toolbar base binding has bound its own views. unbind may run only once: it clears these three
 * fields, then calls the base class to clear the toolbar bindings.
 */
package dk.torvador.app.ui.camera;

import dk.torvador.app.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

public class EditVideoActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private EditVideoActivity target;

  public EditVideoActivity_ViewBinding(EditVideoActivity target, View source) {
    super(target, source);
    this.target = target;

    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.edit_video_constraint_layout);
    target.playerView = (PlayerView) source.findViewById(R.id.edit_video_player_view);
    target.hintTextView = (TextView) source.findViewById(R.id.edit_video_hint_text_view);
  }

  @Override
  public void unbind() {
    EditVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.playerView = null;
    target.hintTextView = null;

    super.unbind();
  }
}
