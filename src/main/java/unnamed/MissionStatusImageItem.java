/*
 * Image card item that also shows a mission status hint. The completed and pending flags are
 * public and set after construction. They are read on every bind and are part of equals and
 * hashCode, so changing them changes the item's equality with its earlier state.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.common.adapters.ImageCardItem;
import dk.torvador.app.ui.view.wrappers.PostMissionStatusHintWrapper;

import java.util.List;

public final class MissionStatusImageItem extends ImageCardItem {

    public boolean isMissionCompleted;
    public boolean isMissionPending;

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        // Routes through newViewHolder so that this path also creates the mission-status holder.
        return newViewHolder(view);
    }

    public MissionStatusImageItem(long id, Uri imageUri) {
        super(id, imageUri);
    }

    @Override
    public ImageCardItem.ViewHolder newViewHolder(View view) {
        return new MissionStatusImageViewHolder(view);
    }

    public static final class MissionStatusImageViewHolder extends ImageCardItem.ViewHolder {

        private final PostMissionStatusHintWrapper statusHintWrapper;

        public MissionStatusImageViewHolder(View view) {
            super(view);
            statusHintWrapper = new PostMissionStatusHintWrapper(view);
            // The hint is enabled and its visibility set once, when the holder is built. Each bind
            // only hides the hint text and sets the status.
            statusHintWrapper.hintEnabled = true;
            statusHintWrapper.setMissionHintVisibility(0);
        }

        @Override
        public void bindImage(ImageCardItem fItem, List<Object> payloads) {
            super.bindImage(fItem, payloads);
            MissionStatusImageItem missionItem = (MissionStatusImageItem) fItem;
            statusHintWrapper.hideHintText();
            // The second argument is the inverse of pending. A completed, non-pending item passes
            // true, true, while a pending item passes its completed flag and false.
            statusHintWrapper.setStatus(missionItem.isMissionCompleted, !missionItem.isMissionPending);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_mission_status_image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MissionStatusImageItem that = (MissionStatusImageItem) o;

        if (isMissionCompleted != that.isMissionCompleted) return false;
        return isMissionPending == that.isMissionPending;
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 after the running result is multiplied by 31.
        int result = super.hashCode();
        result = 31 * result + (isMissionCompleted ? 1 : 0);
        result = 31 * result + (isMissionPending ? 1 : 0);
        return result;
    }
}
