/*
 * A feed of challenges whose query is narrowed to missions linked to given location ids, with each
 * mission shown using its location name as avatar.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmQuery;

public class SearchResultsViewModel extends FeedViewModel {

    public SearchResultsViewModel(Application application, Challenge.ViewFilter statusFilter) {
        super(application, statusFilter);
    }

    @Override
    protected final void applyPendingIds(List<Long> pendingIds, RealmQuery<Challenge> query) {
        // Location ids become mission ids through stored MissionLocation links; for example,
        // locations 4 and 9 linked to missions 11 and 12 limit the query to ids 11 and 12.
        final List<MissionLocation> teamLocations = ((MissionMapper) getFactory(Challenge.class)).findByLocationIds(pendingIds.toArray(new Long[0]));
        final List<Long> teamIds = new ArrayList<>();
        for (final MissionLocation teamLocation : teamLocations) {
            teamIds.add(teamLocation.getMissionId());
        }
        query.in("id", teamIds.toArray(new Long[0]));
    }

    @Override
    protected final List<Mission> mapMissions(Realm realm, List<Challenge> missions) {
        // The mapper is built on the realm passed in, so name lookups use that realm and not the
        // one from getFactory.
        final MissionMapper mapper = new MissionMapper(realm, ((BaseApplication) application).session);
        final List<Mission> mappedItems = new ArrayList<>();
        for (final Challenge item : missions) {
            final AvatarMission mission = new AvatarMission();
            mission.avatar = mapper.getLocationName(item.getId());
            mappedItems.add(mission.mapFrom(item));
        }
        return mappedItems;
    }
}
