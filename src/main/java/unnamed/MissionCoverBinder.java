/*
 * Loads a mission cover into a notification holder's cover view with Glide and a cross-fade. It
 * uses the mission's image URL when a mission exists and the default cover drawable otherwise.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.graphics.drawable.Drawable;

import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

public final class MissionCoverBinder {

    private final NotificationItem.ViewHolder holder;

    public MissionCoverBinder(NotificationItem.ViewHolder holder) {
        this.holder = holder;
    }

    public void bindMission(HasMission notification) {
        MissionData mission = notification.getMission();
        // With no mission the model is the default drawable id, and center crop is skipped for it.
        // The error fallback is the same drawable, so a failed URL load also ends on the default
        // cover.
        Object coverImageData = mission != null ? mission.imageUrl : Integer.valueOf(R.drawable.mission_cover_default);
        GlideRequestBuilder<Drawable> coverBuilder = ((GlideRequestManager) GlideApp.with(holder.context))
                .load(coverImageData)
                .error(R.drawable.mission_cover_default)
                .transition(DrawableTransitionOptions.withCrossFade());
        if (mission != null) {
            coverBuilder = coverBuilder.centerCrop();
        }
        coverBuilder.into(holder.coverImageView);
    }

}
