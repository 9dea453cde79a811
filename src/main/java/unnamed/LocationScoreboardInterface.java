package unnamed;

import io.realm.RealmList;

/**
 * Field accessors for LocationScoreboard, the model that carries an id and a list of users.
 */
public interface LocationScoreboardInterface {
    /**
     * Should be a unique identifier.
     */
    long realmGet$id();

    RealmList<ShortUser> realmGet$users();
}
