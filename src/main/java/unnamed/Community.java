/*
 * Holds one community as a Realm-persisted record whose fields Gson maps from snake_case JSON
 * keys, for example users_number to usersNumber. Each getter and setter goes through the matching
 * realmGet$ or realmSet$ method, which here uses the plain field and which Realm's proxy subclass
 * overrides for managed objects. There are no chaining with-builders, only getters and setters.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Community extends RealmObject implements LocationInterface {
    /**
     * id is both the Gson "id" key and the Realm primary key, so it must be unique among stored
     * communities.
     */
    @SerializedName("id") @Expose
    @PrimaryKey
    private long id;
    @SerializedName("name") @Expose
    private String name;
    @SerializedName("path") @Expose
    private String path;
    @SerializedName("description") @Expose
    private String description;
    /**
     * usersNumber is a plain stored count; nothing here keeps it in step with any list of users.
     */
    @SerializedName("users_number") @Expose
    private long usersNumber;
    @SerializedName("status") @Expose
    private String status;
    /**
     * createdAt and updatedAt are read from created_at and updated_at as longs and stored
     * unchanged.
     */
    @SerializedName("created_at") @Expose
    private long createdAt;
    @SerializedName("updated_at") @Expose
    private long updatedAt;

    public Community() {
        // Proxy subclasses get their context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The public accessors never touch fields directly. They call realmGet$ or realmSet$, so a
     * managed proxy instance returns and stores database values.
     */
    public long getId() { return realmGet$id(); }

    public void setId(long id) { realmSet$id(id); }

    public String getName() { return realmGet$name(); }

    public void setName(String name) { realmSet$name(name); }

    public String getPath() { return realmGet$path(); }

    public void setPath(String path) { realmSet$path(path); }

    public String getDescription() { return realmGet$description(); }

    public void setDescription(String description) { realmSet$description(description); }

    public long getUsersNumber() { return realmGet$usersNumber(); }

    public void setUsersNumber(long usersNumber) { realmSet$usersNumber(usersNumber); }

    public String getStatus() { return realmGet$status(); }

    public void setStatus(String status) { realmSet$status(status); }

    public long getCreatedAt() { return realmGet$createdAt(); }

    public void setCreatedAt(long createdAt) { realmSet$createdAt(createdAt); }

    public long getUpdatedAt() { return realmGet$updatedAt(); }

    public void setUpdatedAt(long updatedAt) { realmSet$updatedAt(updatedAt); }

    /**
     * These readers and writers are the only direct field access. Renaming a field means renaming
     * its pair as well, because the proxy overrides these methods by name.
     */
    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public long realmGet$usersNumber() {
        return usersNumber;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$path(String path) {
        this.path = path;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$usersNumber(long usersNumber) {
        this.usersNumber = usersNumber;
    }
}
