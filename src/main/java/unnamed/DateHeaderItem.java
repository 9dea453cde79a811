/*
 * A list row that carries one date. It sorts among Bindable rows by that date and binds it as a
 * medium-format date into the new-messages banner.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * The unread divider of a chat room: stands before the first unread message and sorts by that
 * message's time, so it stays right above it.
 */
public final class DateHeaderItem extends IdentifiableItem implements Bindable {
    final Date date;

    public DateHeaderItem(long id, Date date) {
        super(id);
        this.date = date;
    }

    @Override
    public long timestamp() {
        // The date's milliseconds since the epoch.
        return date.getTime();
    }

    /** Newer rows sort first, as the messages do. */
    @Override
    public int compareTo(Object other) {
        // The arguments are reversed to put the newest first. With this at 1000 and other at 2000,
        // compare(2000, 1000) gives 1, so this sorts after the newer row.
        return Long.compare(((Bindable) other).timestamp(), date.getTime());
    }

    @Override
    public boolean equals(Object o) {
        // The superclass identity must match first, then the dates must be equal too. hashCode
        // mixes both in the same way.
        if (!super.equals(o)) return false;
        return date.equals(((DateHeaderItem) o).date);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + date.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        return dk.torvador.app.R.id.adapter_type_chat_date_header;
    }

    @Override
    public int getLayoutRes() {
        return dk.torvador.app.R.layout.item_new_messages;
    }

    public static class ViewHolder extends BaseViewHolder {
        final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(dk.torvador.app.R.id.item_new_messages_banner_text);
        }

        @Override
        public void bindView(AdapterItem item, List payloads) {
            DateHeaderItem header = (DateHeaderItem) item;
            // Formatted in the device's default locale and time zone. Payloads are ignored, so
            // every bind redraws the full text.
            textView.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(header.date));
        }

        @Override
        public void unbindView(AdapterItem item) {
        }
    }
}
