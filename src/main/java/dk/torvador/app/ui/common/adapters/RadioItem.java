/*
 * Describes a list row with one labelled radio button and an optional background colour resource.
 * Its ViewHolder copies the text and the inherited selected and enabled states onto the
 * RadioButton. It paints the row background from backgroundColorRes, or from a default colour when
 * that is null. Equality and hash combine super's results with text and backgroundColorRes.
 */
package dk.torvador.app.ui.common.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;
import androidx.core.content.ContextCompat;

public final class RadioItem extends IdentifiableItem {
    String text;
    /**
     * Holds a colour resource id, not a colour value; it is resolved through ContextCompat at bind
     * time, and null selects radio_item_background.
     */
    public Integer backgroundColorRes;

    public RadioItem(String text) {
        // Without an explicit id, -1 is passed to the parent.
        super(-1L);
        this.text = text;
    }

    public RadioItem(long id, String text) {
        super(id);
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final RadioItem that = (RadioItem) o;

        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        return backgroundColorRes != null ? backgroundColorRes.equals(that.backgroundColorRes) : that.backgroundColorRes == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (backgroundColorRes != null ? backgroundColorRes.hashCode() : 0);
        return result;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_radio;
    }

    @Override
    public final int getType() {
        return R.id.item_type_radio_item;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.radio_radio_button) public RadioButton radioButton;
        @BindView(R.id.radio_constraint_layout) ConstraintLayout constraintLayout;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void unbindView(AdapterItem item) {
        }

        @Override
        public final void bindView(AdapterItem abstractItem, List payloads) {
            RadioItem item = (RadioItem) abstractItem;
            radioButton.setText(item.text);
            // The checked state comes from the inherited isSelected rather than from a field of
            // RadioItem.
            radioButton.setChecked(item.isSelected());
            radioButton.setEnabled(item.isEnabled());
            // Both branches set a colour, so a recycled holder never keeps the custom background
            // of the item it showed before.
            if (item.backgroundColorRes != null) {
                constraintLayout.setBackgroundColor(ContextCompat.getColor(context, item.backgroundColorRes));
            } else {
                constraintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.radio_item_background));
            }
        }
    }
}
