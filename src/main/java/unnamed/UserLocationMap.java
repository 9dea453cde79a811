/*
 * Associates one User2, keyed by its id, with a list of Community locations. newInstance builds
 * the record from any List, and computeLocationIds turns the stored locations into their ids in
 * list order.
 */
package unnamed;

import java.util.List;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

public class UserLocationMap extends RealmObject implements UserLocationMapInterface {
    private static final String TAG = "UserLocationMap";

    @PrimaryKey
    private long userId;
    private User2 user;
    private RealmList<Community> locations;


    public UserLocationMap() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * user and locations must be non-null; the list's elements pass through a fresh array into a
     * new RealmList, so the record does not hold the caller's List object itself.
     */
    public static UserLocationMap newInstance(User2 user, List<Community> locations) {
        return new UserLocationMap()
                .userId(user.getId())
                .user(user)
                .locations(new RealmList<>(locations.toArray(new Community[0])));
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public User2 getUser() {
        return realmGet$user();
    }

    public void setUser(User2 user) {
        realmSet$user(user);
    }

    public RealmList<Community> getLocations() {
        return realmGet$locations();
    }

    public void setLocations(RealmList<Community> locations) {
        realmSet$locations(locations);
    }

    public Long[] computeLocationIds() {
        // Boxed Long so a null list entry leaves a null slot at its own position instead of
        // shifting later ids: locations with ids 3, then null, then 8 give {3, null, 8}.
        final Long[] ids = new Long[realmGet$locations().size()];
        final int size = realmGet$locations().size();
        for (int i = 0; i < size; i++) {
            final Community location = (Community) realmGet$locations().get(i);
            if (location != null) {
                ids[i] = location.getId();
            }
        }
        return ids;
    }


    public UserLocationMap userId(long userId) {
        realmSet$userId(userId);
        return this;
    }

    public UserLocationMap user(User2 user) {
        realmSet$user(user);
        return this;
    }

    public UserLocationMap locations(RealmList<Community> locations) {
        realmSet$locations(locations);
        return this;
    }

    @Override
    public RealmList realmGet$locations() {
        return locations;
    }

    @Override
    public User2 realmGet$user() {
        return user;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    public void realmSet$locations(RealmList<Community> locations) {
        this.locations = locations;
    }

    public void realmSet$user(User2 user) {
        this.user = user;
    }

    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
