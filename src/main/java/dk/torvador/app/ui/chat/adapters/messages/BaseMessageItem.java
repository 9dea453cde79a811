/*
 * Models one chat message row: its server sid, local UUID, author, creation time and whether the
 * bubble tail shows. These are filled either from a ChatMessage through applyMessage, which
 * subclasses extend with their own content, or from explicit values. The view holder routes the
 * adapter's two bind calls into bindItem for a full bind and bindPayloads for a refresh.
 * bindPayloads writes the time and toggles the tail. Ordering uses creation time, and equality and
 * hashing cover every content field.
 */
package dk.torvador.app.ui.chat.adapters.messages;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AdapterItem;
import unnamed.Bindable;
import unnamed.BaseViewHolder;
import unnamed.ChatMessage;
import unnamed.ContextBase;
import unnamed.Identifiable;
import unnamed.IdentifiableItem;

public abstract class BaseMessageItem<MI extends BaseMessageItem, VH extends BaseMessageItem.ViewHolder>
        extends IdentifiableItem<MI, VH>
        implements Bindable<MI, VH> {
    public String sid;
    public String localUuid;

    // Newer messages sort first.
    @Override
    public int compareTo(Object other) {
        Bindable i = (Bindable) other;
        // The arguments are in reverse order. For an item created at 200 compared with one created
        // at 100, the call is compare(100, 200) = -1, so the newer item sorts first.
        return Long.compare(i.timestamp(), createdAt.getTime());
    }

    @Override
    public final long timestamp() {
        return createdAt.getTime();
    }

    public long authorId;

    public static class ViewHolder<MI extends BaseMessageItem> extends BaseViewHolder {
        /**
         * Keyed by each delegate's runtime class, so adding a second delegate of the same class
         * replaces the first.
         */
        public final HashMap<Class, ContextBase> delegates = new HashMap<>();

        @BindView(dk.torvador.app.R.id.message_container_constraint_layout)
        public ConstraintLayout messageContainerConstraintLayout;

        @BindView(dk.torvador.app.R.id.time_text_view)
        FlexDrawablesTextView timeTextView;

        @BindView(dk.torvador.app.R.id.tail_image_view)
        ImageView tailImageView;

        @Override
        public void bindView(AdapterItem item) {
            bindItem((MI) item);
        }
        @Override
        public void bindView(AdapterItem item, List payloads) {
            bindPayloads((MI) item, payloads);
        }

        public ViewHolder(View v) {
            super(v);
        }

        public void bindItem(MI item) {

        }

        public void bindPayloads(MI item, List<Object> payloads) {
            // Uses the item's own formatter. A message created at five past two in the afternoon,
            // default time zone, shows 14:05.
            timeTextView.setText(item.timeFormat.format(item.createdAt));

            // GONE rather than INVISIBLE, so rows without a tail reserve no space for it.
            if (item.tail) {
                tailImageView.setVisibility(View.VISIBLE);
            } else {
                tailImageView.setVisibility(View.GONE);
            }
        }

        protected final void addDelegate(ContextBase delegate) {
            delegates.put(delegate.getClass(), delegate);
        }
    }

    Date createdAt;
    boolean tail;

    /**
     * Hours and minutes on a 24-hour clock, in the device's default locale. Each item gets its own
     * formatter instance.
     */
    final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public final boolean isTail() {
        return tail;
    }

    BaseMessageItem(long stableId, ChatMessage message, boolean tail) {
        super(stableId);

        this.localUuid = message.getLocalUuid();
        this.tail = tail;
        // A subclass override of applyMessage runs here, before the subclass constructor body.
        // localUuid is set outside applyMessage, so a later applyMessage call never changes it.
        applyMessage(message);
    }

    /**
     * Builds an item without a ChatMessage: sid stays null, authorId is 0 and the tail is hidden.
     */
    BaseMessageItem(long stableId, String localUuid, Date createdAt) {
        super(stableId);

        this.localUuid = localUuid;
        this.authorId = 0;
        this.tail = false;

        this.createdAt = createdAt;
    }

    public abstract boolean isLocal();

    protected void applyMessage(ChatMessage message) {
        this.createdAt = message.getCreatedAt();
        this.sid = message.getSid();
        this.authorId = message.getAuthorId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, items of different concrete subclasses are never equal,
        // even when their fields match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BaseMessageItem<?, ?> that = (BaseMessageItem<?, ?>) o;

        if (tail != that.tail) return false;
        if (authorId != that.authorId) return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        if (sid != null ? !sid.equals(that.sid) : that.sid != null)
            return false;
        return localUuid != null ? localUuid.equals(that.localUuid) : that.localUuid == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (tail ? 1 : 0);
        result = 31 * result + (sid != null ? sid.hashCode() : 0);
        result = 31 * result + (localUuid != null ? localUuid.hashCode() : 0);
        // Folds the high 32 bits of the long into the low ones before narrowing to int, the same
        // mix Long.hashCode uses.
        result = 31 * result + (int) (authorId ^ (authorId >>> 32));
        return result;
    }
}
