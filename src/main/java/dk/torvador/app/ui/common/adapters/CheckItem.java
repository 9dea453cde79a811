/*
 * Describes a list row with one labelled check box. The item carries the label and the checked
 * state and names its layout and view type. Its ViewHolder copies the text, checked and enabled
 * state onto the CheckBox on each bind. Equality and hash build on super's results plus text and
 * checked, so toggling checked makes an item unequal to its earlier copy.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;

public final class CheckItem extends IdentifiableItem {
    String text;
    public boolean checked;

    public CheckItem(String text) {
        // Without an explicit id, -1 is passed to the parent.
        super(-1L);
        this.text = text;
    }

    public CheckItem(long id, String text) {
        super(id);
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final CheckItem checkItem = (CheckItem) o;

        if (checked != checkItem.checked) return false;
        return text != null ? text.equals(checkItem.text) : checkItem.text == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (text != null ? text.hashCode() : 0);
        // Worked case: with a super hash of 0 and a null text, a checked item hashes to
        // 31*(31*0+0)+1 = 1, and an unchecked one to 0.
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_check;
    }

    @Override
    public final int getType() {
        return R.id.item_type_check_item;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.check_check_box) public CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void unbindView(AdapterItem item) {
        }

        @Override
        public final void bindView(AdapterItem abstractItem, List payloads) {
            CheckItem item = (CheckItem) abstractItem;
            checkBox.setText(item.text);
            checkBox.setChecked(item.checked);
            // The enabled state comes from the inherited isEnabled, not from a field of this
            // class.
            checkBox.setEnabled(item.isEnabled());
        }
    }
}
