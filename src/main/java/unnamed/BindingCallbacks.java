/*
 * Forwards holder binding to the adapter's own bind and unbind, so adapter must be set before
 * either callback runs.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binds and unbinds an ItemAdapter's holders: the adapter's bindingCallbacks does the binding, so
 * a replacement that calls super keeps it and adds its own work.
 */
public class BindingCallbacks {
    ItemAdapter<?> adapter;

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // Payloads pass through unchanged, so partial rebinds still reach the adapter.
        adapter.bind(viewHolder, position, payloads);
    }

    public void onUnbindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        adapter.unbind(viewHolder);
    }
}
