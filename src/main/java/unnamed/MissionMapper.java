/*
 * Maps LocatedMission items to Challenge records by persisting the challenge, its single location
 * and a MissionLocation link between them. It then queries those links by location ids or by
 * mission id.
 */
package unnamed;

import com.google.gson.Gson;
import java.util.List;
import io.realm.Realm;

public final class MissionMapper extends MissionBaseMapper {
  private MediaRepository missionLinkStore;

  public MissionMapper(Realm realm, Gson session) {
    super(realm, session);
    missionLinkStore = new MediaRepository(realm);
  }

  @Override
  public final CoreEntity mapItem(Realm realm, Object object) {
    LocatedMission item = (LocatedMission) object;
    FolderRepository missionStore = new FolderRepository(realm);
    AlbumRepository locationMapper = new AlbumRepository(realm);
    MediaRepository missionLinkStore = new MediaRepository(realm);

    Challenge mission = Challenge.newInstance(item);

    Challenge persistedMission = missionStore.upsert(mission);

    Community persistedLocation = locationMapper.upsert(item.location);

    MissionLocation missionLocation = MissionLocation.newInstance(persistedMission,
        persistedLocation);

    missionLinkStore.upsert(missionLocation);

    return persistedMission;
  }

  /**
   * Returns every link whose location.id is among ids, using the field store on the constructor's
   * Realm.
   */
  public final List<MissionLocation> findByLocationIds(Long[] ids) {
    return missionLinkStore.query()
        .in("location.id", ids)
        .findAll();
  }

  public final MissionLocation findByMissionId(long modelId) {
    return missionLinkStore.query()
        .equalTo("missionId", modelId)
        .findFirst();
  }

  /**
   * Returns null when the mission has no link, otherwise the name of the linked location.
   */
  public final String getLocationName(long missionId) {
    MissionLocation missionLocation = findByMissionId(missionId);
    if (missionLocation != null) {
      return missionLocation.getLocation()
          .getName();
    } else {
      return null;
    }
  }
}
