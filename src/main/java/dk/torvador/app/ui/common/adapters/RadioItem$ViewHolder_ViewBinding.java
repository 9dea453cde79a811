/*
 * Binds the radio row's radio button and constraint layout by id into its ViewHolder, and nulls
 * both on unbind. target is set to null before the fields are touched, so any unbind after the
 * first throws IllegalStateException instead of repeating.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class RadioItem$ViewHolder_ViewBinding implements Unbinder {
  private RadioItem.ViewHolder target;

  public RadioItem$ViewHolder_ViewBinding(RadioItem.ViewHolder target, View source) {
    this.target = target;

    target.radioButton = (RadioButton) source.findViewById(R.id.radio_radio_button);
    target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.radio_constraint_layout);
  }

  @Override
  public void unbind() {
    RadioItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.constraintLayout = null;
  }
}
