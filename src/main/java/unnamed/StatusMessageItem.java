/*
 * Represents one outgoing text message in a chat list together with its delivery status. It reuses
 * TextMessageItem for the message itself and adds the status to equality and hashing, so a change
 * of status alone makes two items compare unequal. Its ViewHolder registers a StatusHelper
 * delegate when it is created. After the text payloads are bound, it hands the item to that
 * delegate.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import dk.torvador.app.ui.chat.adapters.messages.TextMessageItem;
import dk.torvador.app.ui.chat.adapters.messages.helpers.StatusHelper;

/**
 * One's own text message with its delivery status (delivered, read, or failed for a draft that
 * was not sent).
 */
public final class StatusMessageItem extends TextMessageItem implements StatusAware {
    /**
     * May be null; hashCode then contributes 0 for it.
     */
    final MessageStatus status;

    public StatusMessageItem(long stableId, ChatMessage message, boolean tail, MessageStatus status) {
        super(stableId, message, tail);
        this.status = status;
    }

    public StatusMessageItem(long stableId, String localUuid, Date createdAt, String body, MessageStatus status) {
        super(stableId, localUuid, createdAt, body);
        this.status = status;
    }

    @Override
    public MessageStatus getStatus() {
        return status;
    }

    /**
     * Reports true for every instance of this class.
     */
    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && status == ((StatusMessageItem) o).status;
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the status hash using the 31 multiplier, which keeps it
        // consistent with equals.
        return 31 * super.hashCode() + (status != null ? status.hashCode() : 0);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The view type id is the outgoing text one, while getLayoutRes uses the text message layout.
     */
    @Override
    public int getType() {
        return dk.torvador.app.R.id.adapter_type_chat_outgoing_text;
    }

    @Override
    public int getLayoutRes() {
        return dk.torvador.app.R.layout.recycler_chat_message_text;
    }

    public static class ViewHolder extends TextMessageItem.ViewHolder<StatusMessageItem> {
        public ViewHolder(View v) {
            super(v);
            // The helper is stored among the delegates and found again by its class in
            // bindPayloads.
            addDelegate(new StatusHelper(context, v));
        }

        @Override
        public void bindPayloads(StatusMessageItem item, List<Object> payloads) {
            // The parent binds the text first; the status is then bound on every payload bind,
            // whatever the payloads hold.
            super.bindPayloads(item, payloads);
            ((StatusHelper) delegates.get(StatusHelper.class)).bind(item);
        }
    }
}
