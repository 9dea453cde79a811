package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Told by an ItemAdapter after it binds a holder and when it recycles one.
 */
public interface BindingCallbacks {
    void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads);

    void onUnbindViewHolder(RecyclerView.ViewHolder viewHolder, int position);
}
