package unnamed;

import io.realm.Realm;
import com.google.gson.Gson;

/**
 * Mapper base for challenge DTOs. It owns a store on the constructor's Realm.
 */
public abstract class MissionBaseMapper<DTO extends ChallengeData> extends EntityMapper<DTO, Challenge> {
  public final FolderRepository missionStore;

  MissionBaseMapper(Realm realm, Gson session) {
    super(realm, session);
    missionStore = new FolderRepository(realm);
  }
}
