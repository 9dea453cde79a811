/*
 * Adds a delivery status to an image message item, made either from a ChatMessage or from a local
 * image with its uuid, time and uris. The status takes part in equality and hashing, and the
 * ViewHolder binds it through a StatusHelper delegate on every payload bind, so an item that
 * differs only in status makes the list rebind its status views. isLocal and getType mark the item
 * as an outgoing image.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import dk.torvador.app.ui.chat.adapters.messages.ImageMessageItem;
import dk.torvador.app.ui.chat.adapters.messages.helpers.StatusHelper;

/**
 * One's own image message with its delivery status (delivered, read, or failed for a draft that
 * was not sent).
 */
public final class LocalImageMessageItem extends ImageMessageItem implements StatusAware {
    final MessageStatus status;

    public LocalImageMessageItem(long stableId, ChatMessage message, boolean tail, MessageStatus status) {
        super(stableId, message, tail);
        this.status = status;
    }

    public LocalImageMessageItem(long stableId, String localUuid, Date createdAt, android.net.Uri imageUri, android.net.Uri thumbnailUri, MessageStatus status) {
        super(stableId, localUuid, createdAt, imageUri, thumbnailUri);
        this.status = status;
    }

    @Override
    public MessageStatus getStatus() {
        return status;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // The cast runs only once super.equals has returned true; both statuses must then be the
        // same constant.
        return super.equals(o) && status == ((LocalImageMessageItem) o).status;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the superclass hash plus the status hash, with 0 for a null status,
        // so equal items hash alike.
        return 31 * super.hashCode() + (status != null ? status.hashCode() : 0);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        return dk.torvador.app.R.id.adapter_type_chat_outgoing_image;
    }

    @Override
    public int getLayoutRes() {
        return dk.torvador.app.R.layout.recycler_chat_message_image;
    }

    public static class ViewHolder extends ImageMessageItem.ViewHolder<LocalImageMessageItem> {
        public ViewHolder(View v) {
            super(v);
            // One StatusHelper per holder, stored in delegates under its class.
            addDelegate(new StatusHelper(context, v));
        }

        @Override
        public void bindPayloads(LocalImageMessageItem item, List<Object> payloads) {
            // Binds the status after the superclass bind, whatever the payloads are.
            super.bindPayloads(item, payloads);
            ((StatusHelper) delegates.get(StatusHelper.class)).bind(item);
        }
    }
}
