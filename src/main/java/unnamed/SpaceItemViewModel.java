/*
 * Builds the displayed mission for a challenge, with the location name found through the challenge
 * mapper set as its avatar.
 */
package unnamed;

import android.app.Application;

public class SpaceItemViewModel extends MissionViewModel {

    public SpaceItemViewModel(Application application, long missionId) {
        super(application, missionId);
    }

    @Override
    protected final Mission createItem(Challenge data) {
        // The name is looked up by the challenge id before mapFrom is called on the new mission.
        final String locationName = ((MissionMapper) getFactory(Challenge.class)).getLocationName(data.getId());
        final AvatarMission mission = new AvatarMission();
        mission.avatar = locationName;
        return mission.mapFrom(data);
    }
}
