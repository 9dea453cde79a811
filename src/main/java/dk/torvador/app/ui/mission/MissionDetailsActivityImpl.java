/*
 * Opens the details screen for a mission id carried in the intent and, once the parent class has
 * loaded the mission, shows the mission's avatar text in the site view.
 */
package dk.torvador.app.ui.mission;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import unnamed.AvatarMission;
import unnamed.Mission;

/**
 * Specific activity for bootstrapping missionDetailsSite view {@link AvatarMission}
 *
 * @see AbstractMissionDetailsActivity
 */
public class MissionDetailsActivityImpl extends AbstractMissionDetailsActivity {

    @NonNull
    public static Intent newIntent(@NonNull final Context context, final long missionId) {
        Intent missionDetailsIntent = new Intent(context, MissionDetailsActivityImpl.class);
        // missionIdKey is not declared here, and the id is stored as a long under that key.
        missionDetailsIntent.putExtra(missionIdKey, missionId);
        return missionDetailsIntent;
    }

    @Override
    protected final void onMissionLoaded(final Mission missionItem) {
        // This assumes every loaded mission is an AvatarMission; any other subtype throws
        // ClassCastException.
        AvatarMission avatarMission = (AvatarMission) missionItem;
        missionDetailsSite.setText(avatarMission.avatar);
    }
}
