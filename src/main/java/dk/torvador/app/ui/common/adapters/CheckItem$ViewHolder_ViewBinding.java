/*
 * Binds a CheckItem row's check box by id into its ViewHolder and nulls that field on unbind.
 * Since target is cleared first, a second unbind throws IllegalStateException.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

public class CheckItem$ViewHolder_ViewBinding implements Unbinder {
  private CheckItem.ViewHolder target;

  public CheckItem$ViewHolder_ViewBinding(CheckItem.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = (CheckBox) source.findViewById(R.id.check_check_box);
  }

  @Override
  public void unbind() {
    CheckItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
