/*
 * Wires the settings switch of a SettingItem.ViewHolder: the constructor looks the switch up in
 * the row view, stores it in the holder's aSwitch field and forwards every checked-state change to
 * the holder's onCheckedChanged. unbind reverses all of this and may run only once per binding.
 */
package dk.torvador.app.ui.settings.adapters;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesSwitch;

import dk.torvador.app.R;

public class SettingItem$ViewHolder_ViewBinding implements Unbinder {
  private SettingItem.ViewHolder target;

  /**
   * Kept so unbind can detach the checked listener from the same view it was set on.
   */
  private View checkedView;

  public SettingItem$ViewHolder_ViewBinding(final SettingItem.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.settings_switch);
    target.aSwitch = (FlexDrawablesSwitch) view;
    checkedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingItem.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aSwitch = null;

    ((CompoundButton) checkedView).setOnCheckedChangeListener(null);
    checkedView = null;
  }
}
