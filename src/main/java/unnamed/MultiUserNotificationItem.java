/*
 * Base for notification items whose subject is a list of users. updateFrom rebuilds the UserData
 * list from the notification's short users, reusing the same list object. equals and hashCode fold
 * that list into the parent's comparison. The nested view holder turns the list into ShortUserItem
 * entries and pushes them into UserSubjectsBinder through ListDiffer.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import dk.torvador.app.ui.common.adapters.ShortUserItem;
import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiUserNotificationItem<I extends MultiUserNotificationItem<I, VH>, VH extends MultiUserNotificationItem.MultiUserViewHolder<I>>

        extends NotificationItem<I, VH> {

    /**
     * Null until the first updateFrom. It is package-visible so that view holders can read it.
     */
    List<UserData> shortUsers;

    MultiUserNotificationItem(Notification2 notification,

                              ItemActionListener listener, ItemRenderer renderer) {

        super(notification, listener, renderer);
    }

    @Override
    public void updateFrom(Notification2 notification) {

        super.updateFrom(notification);
        List<UserData> list = this.shortUsers;
        // Cleared and refilled in place, so after each update the list holds exactly the latest
        // notification's users, in the order they arrive.
        if (list == null) {
            this.shortUsers = new ArrayList<>();
        } else {
            list.clear();
        }
        for (ShortUser shortUser : notification.getShortUserSubjects()) {
            this.shortUsers.add(new UserData(shortUser));
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MultiUserNotificationItem multiUserNotificationItem = (MultiUserNotificationItem) obj;
        List<UserData> list = this.shortUsers;
        if (list != null) {
            // List equality is ordered and element-wise through UserData.equals, so the same users
            // in a different order make two items differ.
            return list.equals(multiUserNotificationItem.shortUsers);
        }
        return multiUserNotificationItem.shortUsers == null;
    }

    @Override
    public int hashCode() {

        int hashCode = super.hashCode() * 31;
        List<UserData> list = this.shortUsers;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    public static abstract class MultiUserViewHolder<T extends MultiUserNotificationItem> extends NotificationItem.ViewHolder<T> {

        private final UserSubjectsBinder layoutHelper = new UserSubjectsBinder(this);

        public MultiUserViewHolder(View view) {
            super(view);
            // Binder setup runs once per holder, at construction, before any bind.
            this.layoutHelper.setUp();
        }

        @Override
        public void bindItem(T item, List<Object> payloads) {

            super.bindItem(item, payloads);
            ArrayList arrayList = new ArrayList();
            List<UserData> list = item.shortUsers;
            // Reads the list filled by updateFrom, so the item must be updated before it is bound.
            // For example, three users build three items with null avatarSize and only the first
            // two are passed on, one user gets the explicit size, and zero users pass an empty
            // sublist.
            int size = list.size();
            for (UserData shortUser : list) {
                // Only the id, avatar URL and level badge are passed; userName is not.
                ShortUserItem shortUserItem = new ShortUserItem(shortUser.userId, shortUser.avatarUrl, shortUser.levelBadge);
                // a lone user gets an explicit avatar size
                shortUserItem.avatarSize = size > 1 ? null : Integer.valueOf(R.dimen.notification_avatar_size);
                arrayList.add(shortUserItem);
            }
            // at most two users are shown
            ListDiffer.set(this.layoutHelper.userItems, arrayList.subList(0, size >= 2 ? 2 : size));
        }
    }
}
