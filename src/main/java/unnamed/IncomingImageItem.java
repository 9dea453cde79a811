/*
 * Chat list row for an image message from another member. It stores a group flag and copies the
 * author's avatar and name from the message at construction, and these stored values take part in
 * equality. Its holder adds an avatar helper when created and binds it with this item after the
 * base image binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dk.torvador.app.ui.chat.adapters.messages.ImageMessageItem;
import dk.torvador.app.ui.chat.adapters.messages.helpers.AvatarHelper;

/**
 * Another member's image message. In a group room the author's avatar and name show on the last
 * message of a run; in a one-to-one room they don't show.
 */
public final class IncomingImageItem extends ImageMessageItem implements MessageInfo {
    /**
     * Returned from isSelectable and compared in equals, so rows that differ only in this flag are
     * unequal.
     */
    final boolean group;
    String authorAvatar;
    String authorName;

    public IncomingImageItem(long stableId, ChatMessage message, boolean tail, boolean group) {
        super(stableId, message, tail);
        this.group = group;
        // Copied once here; later changes to the message don't reach this item, so new author
        // details need a new item.
        authorAvatar = message.getMemberAvatar();
        authorName = message.getMemberName();
    }

    @Override
    public boolean isSelectable() {
        return group;
    }

    @Override
    public boolean isEditable() {
        // Tracks the tail flag given to the constructor.
        return isTail();
    }

    @Override
    public String getStatusLabel() {
        // Returns the stored avatar through this MessageInfo getter.
        return authorAvatar;
    }

    @Override
    public String getBody() {
        // Returns the stored author name through this MessageInfo getter.
        return authorName;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Past the base comparison, the group flag, avatar and name must also match, so a changed
        // author detail makes the items unequal.
        if (!super.equals(o)) return false;
        IncomingImageItem that = (IncomingImageItem) o;
        return group == that.group && java.util.Objects.equals(authorAvatar, that.authorAvatar)
                && java.util.Objects.equals(authorName, that.authorName);
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields that equals compares, so equal items hash alike.
        return 31 * super.hashCode() + java.util.Objects.hash(group, authorAvatar, authorName);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        // A view type of its own, so holders built with the avatar helper are reused only for this
        // kind of row.
        return dk.torvador.app.R.id.adapter_type_chat_incoming_image;
    }

    @Override
    public int getLayoutRes() {
        return dk.torvador.app.R.layout.recycler_chat_message_image;
    }

    public static class ViewHolder extends ImageMessageItem.ViewHolder<IncomingImageItem> {
        public ViewHolder(View v) {
            super(v);
            // Added once per holder, when it is created; each bind looks the helper up by its
            // class.
            addDelegate(new AvatarHelper(context, v));
        }

        @Override
        public void bindPayloads(IncomingImageItem item, List<Object> payloads) {
            // Runs after the base payload binding, so the avatar helper reads this item on every
            // payload bind.
            super.bindPayloads(item, payloads);
            ((AvatarHelper) delegates.get(AvatarHelper.class)).bind(item);
        }
    }
}
