/*
 * Mission list screen that wraps each loaded Mission in a MissionItem2, keeping input order. It is
 * created with a serializable view filter stored under statusArgKey in its arguments.
 */
package unnamed;

import android.os.Bundle;

import dk.torvador.app.ui.mission.AbstractMissionsFragment;

import java.util.ArrayList;
import java.util.List;

public final class MissionListFragment extends AbstractMissionsFragment {

    public static AbstractMissionsFragment newInstance(Challenge.ViewFilter statusArg) {
        AbstractMissionsFragment fragment = new MissionListFragment();

        Bundle bundle = new Bundle();
        // Placing the filter in the argument bundle lets it survive fragment re-creation.
        bundle.putSerializable(statusArgKey, statusArg);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public List<BaseMissionItem> convertMissions(List<Mission> missions) {
        List<BaseMissionItem> convertedMissions = new ArrayList<>();
        for (Mission mission: missions) {
            convertedMissions.add(new MissionItem2(mission));
        }
        return convertedMissions;
    }

}
