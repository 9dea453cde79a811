/*
 * Base for mappers that turn DTOs into persisted core entities. Subclasses implement mapItem; map
 * and mapAll call it with the constructor's Realm, while mapAllWith takes the Realm from the
 * caller.
 */
package unnamed;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import io.realm.Realm;

public abstract class EntityMapper<DTO, CORE extends CoreEntity> {
  private final Realm realm;
  private final Gson session;

  EntityMapper(Realm realm, Gson session) {
    this.realm = realm;
    this.session = session;
  }

  public final CORE map(DTO item) {
    return mapItem(realm, item);
  }

  public final List<CORE> mapAll(List<DTO> list) {
    return mapAllWith(realm, list);
  }

  public abstract CORE mapItem(Realm realm, DTO item);

  /**
   * Calls mapItem once per element in list order, so results line up index by index with the
   * input. An empty list gives an empty result.
   */
  public final List<CORE> mapAllWith(Realm realm, List<DTO> list) {
    List<CORE> result = new ArrayList<>();
    for (DTO item : list) {
      result.add(mapItem(realm, item));
    }
    return result;
  }
}
