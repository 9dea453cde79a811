package unnamed;

import android.graphics.drawable.Drawable;

import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

public final class MissionCoverBinder {

    private final NotificationItem.ViewHolder holder;

    public MissionCoverBinder(NotificationItem.ViewHolder holder) {
        this.holder = holder;
    }

    public void bindMission(HasMission notification) {
        MissionData mission = notification.getMission();
        // Without a mission the placeholder resource is loaded directly; the same resource also
        // serves as the error image.
        Object coverImageData = mission != null ? mission.imageUrl : Integer.valueOf(2131231067);
        GlideRequestBuilder<Drawable> coverBuilder = ((ImageRequests) ImageLoader.with(holder.context))
                .loadObject(coverImageData)
                .error(2131231067)
                .transitionOptions2(DefaultOptions.get());
        // Only a real mission image is center-cropped; the placeholder keeps its own scaling.
        if (mission != null) {
            coverBuilder = coverBuilder.centerCrop();
        }
        coverBuilder.into(holder.coverImageView);
    }

}
