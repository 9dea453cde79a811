/*
 * Describes a space record with an id, name, path, label, member count, status and two timestamps.
 * Gson maps these from JSON keys, and Realm stores them with id as the primary key. Every public
 * getter and setter goes through the matching realmGet$ or realmSet$ accessor instead of the
 * field. A Realm proxy that overrides those accessors therefore serves values from the stored
 * object, while a plain instance uses its own fields. The realmGet$ accessors marked @Override are
 * the ones declared by OrganizationRealmProxyInterface.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Space extends RealmObject implements OrganizationRealmProxyInterface {
    /**
     * Realm keeps this value unique among stored Space objects, so writing a second object with
     * the same id either updates the stored one or fails, depending on the Realm call used.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("label")
    private String label;
    /**
     * Taken from the JSON key "users_number"; as a long it stays 0 when the key is missing.
     */
    @Expose
    @SerializedName("users_number")
    private long usersNumber;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("created_at")
    private long createdAt;
    @Expose
    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * A plain instance skips the injection and stays unmanaged until it is copied into a Realm.
     */
    public Space() {
        super();
        // Proxy subclasses need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public long getUsersNumber() {
        return realmGet$usersNumber();
    }

    public void setUsersNumber(long usersNumber) {
        realmSet$usersNumber(usersNumber);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Both timestamps are kept as raw longs exactly as received; no unit conversion happens here.
     */
    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$label() {
        return label;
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

    public void realmSet$createdAt(long value) {
        createdAt = value;
    }

    public void realmSet$id(long value) {
        id = value;
    }

    public void realmSet$label(String value) {
        label = value;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public void realmSet$path(String value) {
        path = value;
    }

    public void realmSet$status(String value) {
        status = value;
    }

    public void realmSet$updatedAt(long value) {
        updatedAt = value;
    }

    public void realmSet$usersNumber(long value) {
        usersNumber = value;
    }
}
