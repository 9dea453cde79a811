/*
 * Adapts a list of choices into text rows, built in code, for a RecyclerView shown in an
 * AlertDialog2. Choices are only appended, each with an insert notification. Binding sizes and
 * places the icon and attaches a click listener that reports the row's position at click time. The
 * dialog field must be set before a click, or the callback receives null for it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of an options dialog: one row a choice, an icon before its text. A tap hands the
 * dialog, the position and the choice to the callback; the callback dismisses the dialog.
 */
public class OptionsMenu<T extends OptionsMenu.Option> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A choice of the menu. */
    public interface Option {
        CharSequence getContent();

        Drawable getIcon();
    }

    public interface Callback<T> {
        void onSelected(AlertDialog2 dialog, int which, T item);
    }

    private final List<T> items = new ArrayList<>();
    private final Callback<T> callback;
    /** Set by the dialog builder that shows this menu. */
    AlertDialog2 dialog;

    public OptionsMenu(Callback<T> callback) {
        this.callback = callback;
    }

    public void addItem(T item) {
        items.add(item);
        // The new row's index is the last one: the third choice added notifies position 2.
        notifyItemInserted(items.size() - 1);
    }

    public void addOption(T item) {
        // Same as addItem.
        addItem(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 16dp in pixels, used for padding and the gap between icon and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setCompoundDrawablePadding(padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(item.getContent());
        Drawable icon = item.getIcon();
        if (icon != null) {
            // A font icon built without a size (IconRequest) has no intrinsic size (-1): it gets 24dp.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, textView.getResources().getDisplayMetrics());
            // setCompoundDrawables draws with whatever bounds are already set, so they are set
            // here, keeping intrinsic sizes when they are positive.
            icon.setBounds(0, 0, icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size,
                    icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size);
        }
        // A null icon clears any icon a recycled row showed before.
        textView.setCompoundDrawables(icon, null, null, null);
        textView.setOnClickListener(v -> {
            // Read at click time rather than bind time, so the index follows later inserts;
            // NO_POSITION means the row is no longer bound to data.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && callback != null) {
                callback.onSelected(dialog, pos, items.get(pos));
            }
        });
    }
}
