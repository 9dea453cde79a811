/*
 * Base mapper from PostResponse DTOs to Post entities, exposing a SessionRepository built on the
 * constructor's Realm.
 */
package unnamed;

import io.realm.Realm;
import com.google.gson.Gson;

public abstract class PostBaseMapper<DTO extends PostResponse> extends EntityMapper<DTO, Post> {
  public final SessionRepository postStore;

  PostBaseMapper(Realm realm, Gson session) {
    super(realm, session);
    postStore = new SessionRepository(realm);
  }
}
