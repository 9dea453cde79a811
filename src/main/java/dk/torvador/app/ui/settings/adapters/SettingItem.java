/*
 * Describes one row of the settings list: a switch with text, a left drawable and a checked flag,
 * keyed by the id passed to IdentifiableItem. Its ViewHolder copies these values onto the switch
 * when bound. When the user flips the switch, the holder writes the new state back into the item
 * and reports the item's identifier and state to the CheckedListener given at construction.
 */
package dk.torvador.app.ui.settings.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesSwitch;

import dk.torvador.app.R;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;

public final class SettingItem extends IdentifiableItem {

  final CheckedListener listener;
  public String text;

  public boolean checked;

  public int leftDrawable;

  public SettingItem(long id, CheckedListener listener) {
    super(id);
    this.listener = listener;
  }

  /**
   * Equality covers the superclass state, checked, leftDrawable and text, but not listener, so two
   * rows that differ only in listener are equal; hashCode mixes the same fields.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    SettingItem item = (SettingItem) o;

    if (checked != item.checked) return false;
    if (leftDrawable != item.leftDrawable) return false;
    return text != null ? text.equals(item.text) : item.text == null;
  }

  @Override public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + leftDrawable;
    return result;
  }

  @Override public final RecyclerView.ViewHolder createViewHolder(View view) {
    return new SettingItem.ViewHolder(view);
  }

  @Override public final int getLayoutRes() {
    return R.layout.item_setting;
  }

  @Override public final int getType() {
    return R.id.settings_item_type_switch;
  }

  public static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.settings_switch) FlexDrawablesSwitch aSwitch;

    private SettingItem item;

    public ViewHolder(View view) {
      super(view);
    }

    @Override public final void bindView(AdapterItem item, List payloads) {
      this.item = (SettingItem) item;
      // The checked state is applied through a post, so it lands after this method returns, while
      // the text and drawable are set at once.
      aSwitch.post(this::syncState);
      aSwitch.setText(this.item.text);
      aSwitch.setLeftDrawable(this.item.leftDrawable);
    }

    private void syncState() {
      // unbind nulls aSwitch and unbindView nulls item, so a posted sync that runs after either
      // does nothing.
      if (aSwitch != null && item != null) {
        aSwitch.setChecked(item.checked);
        // Skips the toggle animation so a recycled row shows the item's state straight away.
        aSwitch.jumpDrawablesToCurrentState();
      }
    }

    @OnCheckedChanged @SuppressWarnings("WeakerAccess") void onCheckedChanged(boolean checked) {
      // Also runs when syncState changes the switch's state; that rewrites the same value and
      // still notifies the listener.
      item.checked = checked;
      item.listener.onCheckedChange(item.getIdentifier(), checked);
    }

    @Override public final void unbindView(AdapterItem item) {
      this.item = null;
    }
  }

  public interface CheckedListener {
    void onCheckedChange(long id, boolean isChecked);
  }
}
