package unnamed;

public class UserList extends RealmObjectUtils implements UserGroup2, LocationScoreboardInterface {
    private long id;
    private RealmList<User> users;

    public UserList() {
        // Proxy subclasses get their context injected on creation.
        if (this instanceof ManagedProxy) {
            ((ManagedProxy) this).injectContext();
        }
    }

    @Override
    public long getId() { return realmGet$id(); }

    @Override
    public void setId(long id) { realmSet$id(id); }

    @Override
    public UserList id(long id) {
        realmSet$id(id);
        return this;
    }

    @Override
    public RealmList<User> getUsers() { return realmGet$users(); }

    @Override
    public void setUsers(RealmList<User> users) { realmSet$users(users); }

    @Override
    public UserList users(RealmList<User> users) {
        realmSet$users(users);
        return this;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * This uses a raw RealmList, while getUsers exposes RealmList<User>; the element type is not
     * checked on this path.
     */
    @Override
    public RealmList realmGet$users() {
        return users;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$users(RealmList users) {
        this.users = users;
    }
}
