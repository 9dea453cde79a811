/*
 * List item for a mission that holds one extra string, read from the mission in bindData, and
 * shows it in its holder's site text view. The string joins equals and hashCode on top of the base
 * item's fields.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.mission.adapter.AbstractMissionItemViewHolder;

/**
 * The data item of a {@link MissionListFragment}
 * that also shows the mission's site.
 */
public final class MissionItem2 extends BaseMissionItem {

    /**
     * Set by bindData from the mission's getAvatar value; the holder shows it in siteTextView.
     */
    String title;

    public MissionItem2(Mission mission) {
        super(mission);
    }

    @Override
    public void bindData(Mission mission) {
        // The cast requires the mission to implement HasAvatar and throws ClassCastException
        // otherwise.
        title = ((HasAvatar) mission).getAvatar();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        MissionItem2 that = (MissionItem2) o;

        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new MissionViewHolder(itemView);
    }

    public static final class MissionViewHolder extends AbstractMissionItemViewHolder {

        MissionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindMission(BaseMissionItem item) {
            // Expects a MissionItem2; any other BaseMissionItem fails on the cast.
            MissionItem2 missionItem = (MissionItem2) item;
            siteTextView.setText(missionItem.title);
        }
    }

}
