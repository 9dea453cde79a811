/*
 * Notification list item for a new mission. On top of the user subjects handled by its parent, it
 * keeps a MissionData snapshot of the notification's challenge and exposes it through getMission.
 * Equality and hash extend the parent's with that snapshot, so a changed challenge makes the item
 * differ. Its view holder sets the fixed new-mission text and passes the item to
 * MissionCoverBinder after the parent has bound the users.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

import java.util.List;

public final class MissionNotificationItem2

        extends MultiUserNotificationItem<MissionNotificationItem2, MissionNotificationItem2.MissionViewHolder> implements HasMission {

    @Nullable
    private MissionData missionData;

    public MissionNotificationItem2(Notification2 notification,

                             NotificationItem.ItemActionListener listener, ItemRenderer renderer) {

        super(notification, listener, renderer);
    }

    @Override
    public final void updateFrom(Notification2 notification) {

        super.updateFrom(notification);
        Challenge missionObject2 = notification.getMissionObject();
        // When the notification has no challenge, the previous snapshot is kept rather than
        // cleared.
        if (missionObject2 != null) {
            this.missionData = new MissionData(missionObject2);
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Parent fields are compared first. The mission snapshot is then compared, with null equal
        // only to null.
        if (!super.equals(obj)) {
            return false;
        }
        MissionNotificationItem2 missionNotificationItem2 = (MissionNotificationItem2) obj;
        MissionData missionData2 = this.missionData;
        if (missionData2 != null) {
            return missionData2.equals(missionNotificationItem2.missionData);
        }
        return missionNotificationItem2.missionData == null;
    }

    @Override
    public final int hashCode() {
        // Combines as parent hash times 31 plus the mission hash, with 0 when there is no mission.
        int hashCode = super.hashCode() * 31;
        MissionData missionData2 = this.missionData;
        return hashCode + (missionData2 != null ? missionData2.hashCode() : 0);
    }

    @Override
    public final MissionData getMission() {
        return this.missionData;
    }

    @Override
    public final MissionViewHolder createViewHolder(View view) {
        return new MissionViewHolder(view);
    }

    @Override
    public final int getType() {
        return R.id.item_type_mission_notification_item2;
    }

    public static final class MissionViewHolder extends MultiUserNotificationItem.MultiUserViewHolder<MissionNotificationItem2> {

        private final MissionCoverBinder avatarHelper = new MissionCoverBinder(this);

        public MissionViewHolder(View view) {

            super(view);
        }

        @Override
        public final void bindItem(MissionNotificationItem2 item, List<Object> payloads) {

            super.bindItem(item, payloads);
            // Set after super.bindItem, so it takes effect over anything the parent binding put in
            // this view.
            this.contentTextView.setText(this.context.getString(R.string.notification_new_mission));
            this.avatarHelper.bindMission(item);
        }
    }
}
