/*
 * Pairs a notification holder with the list of post thumbnails shown in its sub-list.
 */
package unnamed;

import dk.torvador.app.ui.common.adapters.ShortPostItem;
import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

public final class PostSubjectsHolder {

    /**
     * Null until the owning holder assigns it, as MissionNotificationViewHolder does in its
     * constructor.
     */
    public ItemList<ShortPostItem> postItems;
    public final NotificationItem.ViewHolder holder;

    public PostSubjectsHolder(NotificationItem.ViewHolder holder) {
        this.holder = holder;
    }

}
