/*
 * Base mapper from UserRecord DTOs to User2 entities that also builds a ReportRepository on the
 * constructor's Realm.
 */
package unnamed;

import io.realm.Realm;
import com.google.gson.Gson;

public abstract class MessageBaseMapper<DTO extends UserRecord> extends EntityMapper<DTO, User2> {
  private final ReportRepository messageStore;

  MessageBaseMapper(Realm realm, Gson session) {
    super(realm, session);
    messageStore = new ReportRepository(realm);
  }
}
