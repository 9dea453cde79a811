/*
 * Base class for notification list entries. Each item copies the viewed flag, two timestamps and a
 * type from a notification, and its ViewHolder renders them. updateFrom fills those fields and
 * runs from the constructor, so a new item starts in step with its notification. equals and
 * hashCode also compare these fields, so two items that the superclass counts as equal still
 * differ when their content does. The ViewHolder turns updatedAt into a subtitle: a time for
 * today, a word for yesterday, a full date otherwise. It picks the background from the viewed
 * flag.
 */
package dk.torvador.app.ui.notification.adapter.items;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.view.mention.ShareMentionTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;
import unnamed.ItemRenderer;
import unnamed.Notification;
import unnamed.Notification2;

public abstract class NotificationItem<I extends NotificationItem, VH extends NotificationItem.ViewHolder<I>>
        extends IdentifiableItem<I, VH> {

    /**
     * Holds the date and time read when the class loads. bindItem compares year and day of year
     * against it to choose the time-only subtitle.
     */
    private static final Calendar today = Calendar.getInstance();
    /**
     * Starts equal to today and is moved back one day when the class loads, so the yesterday
     * branch in bindItem matches the day before today.
     */
    private static final Calendar yesterday = Calendar.getInstance();
    static {
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
    }

    public final ItemActionListener listener;
    public final ItemRenderer shareMentionCommander;
    /**
     * Each item owns its two formatters, built with the device's default locale. The time pattern
     * gives a 24-hour value such as 14:05. The date pattern gives month abbreviation, day and
     * four-digit year.
     */
    final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

    boolean viewed;
    private long createdAt;
    /**
     * bindItem multiplies this by 1000 to build a Date, so it is read as seconds.
     */
    long updatedAt;
    public Notification.NotificationType type;

    protected NotificationItem(Notification2 notification, ItemActionListener listener, ItemRenderer shareMentionCommander) {
        super(notification.getId());
        this.listener = listener;
        this.shareMentionCommander = shareMentionCommander;
        updateFrom(notification);

    }

    /**
     * Overwrites all four state fields from the notification. Calling it again on an existing item
     * refreshes it in place, which also changes what equals and hashCode return.
     */
    protected void updateFrom(final Notification2 notification) {
        viewed = notification.isViewed();
        createdAt = notification.getCreatedAt();
        updatedAt = notification.getUpdatedAt();
        type = notification.getType();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The getClass comparison means items of two different subclasses are never equal, even
        // when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final NotificationItem that = (NotificationItem) o;

        if (viewed != that.viewed) return false;
        if (createdAt != that.createdAt) return false;
        if (updatedAt != that.updatedAt) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (viewed ? 1 : 0);
        // Folds the 64-bit value into an int by XOR-ing its high and low 32-bit halves, the same
        // way Long.hashCode does.
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (int) (updatedAt ^ (updatedAt >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.rn_notification_item;
    }

    public interface ItemActionListener {
        // Int constants used as action types.
        final class ActionType {
            public static final int ONE = 0x01;
            public static final int TWO = 0x02;
            public static final int THREE = 0x03;
            private static final int[] VALUES = {ONE, TWO, THREE};

            public static int[] values() {
                // Returns a copy, so callers cannot change the shared VALUES array.
                return VALUES.clone();
            }

            protected ActionType() {
            }
        }

        void onItemAction(long itemId, int type);
    }

    public static class ViewHolder<T extends NotificationItem> extends BaseViewHolder {

        @BindView(R.id.notification_content_text_view) protected ShareMentionTextView contentTextView;
        @BindView(R.id.notification_subtitle_text_view) TextView subtitleTextView;
        @BindView(R.id.notification_subjects_recycler_view) public RecyclerView subjectsRecyclerView;
        @BindView(R.id.notification_constraint_layout) ConstraintLayout constraintLayout;
        @BindView(R.id.notification_cover_image_view) public ImageView coverImageView;

        public ViewHolder(final View view) {
            super(view);
            // Runs after super(view), so contentTextView must already be bound by then or this
            // line throws NullPointerException. LinkMovementMethod lets link spans in the text
            // respond to taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        @Override @SuppressWarnings("unchecked")
        public void bindView(final AdapterItem item, final List payloads) {
            // The cast is unchecked at compile time. An item that is not a NotificationItem fails
            // at this call with ClassCastException.
            bindItem((T) item, payloads);
        }

        public void bindItem(final T item, final List<Object> payloads) {
            contentTextView.setShareMentionCommander(item.shareMentionCommander);
            // updatedAt is treated as seconds: a value of 90 becomes 90000 milliseconds since the
            // epoch.
            final Date date = new Date(item.updatedAt * 1000);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            final String subtitle;
            // Both year and day of year must match, because day of year alone repeats every year.
            // An item from day 40 of another year matches neither branch and gets the full date.
            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                subtitle = item.timeFormat.format(date);
            } else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                    calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                subtitle = context.getString(R.string.header_yesterday);
            } else {
                subtitle = item.dateFormat.format(date);
            }
            constraintLayout.setBackgroundResource(item.viewed ? R.drawable.bg_notification_viewed : R.drawable.bg_notification_unviewed);
            subtitleTextView.setText(subtitle);
        }

        @Override
        public final void unbindView(final AdapterItem item) { }

    }

}
