/*
 * Adds a text body to a message item, copied from the message body. Its view holder writes the
 * time, tail and body on each payload bind. A full bind does only what the base holder's bindItem
 * does.
 */
package dk.torvador.app.ui.chat.adapters.messages;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Date;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.ChatMessage;

public abstract class TextMessageItem<VH extends BaseMessageItem.ViewHolder<? extends TextMessageItem>>
        extends BaseMessageItem<TextMessageItem, VH> {
    public String body;

    protected TextMessageItem(long stableId, String localUuid, Date createdAt, String body) {
        super(stableId, localUuid, createdAt);
        this.body = body;
    }

    /**
     * applyMessage runs inside the super call. If body were given a field initializer, that
     * initializer would run afterward and reset the copied text.
     */
    protected TextMessageItem(long stableId, ChatMessage message, boolean tail) {
        super(stableId, message, tail);
    }

    @Override
    protected void applyMessage(ChatMessage message) {
        super.applyMessage(message);
        this.body = message.getBody();
    }

    public static class ViewHolder<I extends TextMessageItem> extends BaseMessageItem.ViewHolder {
        @BindView(dk.torvador.app.R.id.text_view)
        TextView textView;

        @Override
        public final void bindView(AdapterItem rawItem) {
            I item = (I) rawItem;
            // Both full-bind entry points call the base holder's bindItem rather than
            // bindPayloads, so neither one sets the text.
            super.bindItem(item);
        }

        @Override
        public void bindView(AdapterItem rawItem, List payloads) {
            I item = (I) rawItem;
            bindPayloads(((I) item), payloads);
        }

        @Override
        public final void bindItem(BaseMessageItem rawItem) {
            I item = (I) rawItem;
            super.bindItem(item);
        }

        @Override
        public void bindPayloads(BaseMessageItem rawItem, List payloads) {
            I item= (I) rawItem;
            bindPayloads(item, payloads);
        }

        public ViewHolder(View v) {
            super(v);
        }

        public void bindPayloads(I item, List<Object> payloads) {
            super.bindPayloads(item, payloads);
            // A null body is accepted by TextView and leaves the view empty.
            textView.setText(item.body);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TextMessageItem<?> that = (TextMessageItem<?>) o;

        // Only the body is compared here. Every base field was already checked by super.equals.
        return body != null ? body.equals(that.body) : that.body == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (body != null ? body.hashCode() : 0);
        return result;
    }
}
