/*
 * Plain instances keep id, name and description in their own fields. Gson fills these fields from
 * the JSON keys named in SerializedName, and because all three carry Expose they stay in even when
 * Gson excludes unexposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a post class (table "PostClass"): an id, a name and a description. Its public
 * accessors go through the realmGet$/realmSet$ pairs that PostClassRealmProxy overrides.
 */
public class PostClass extends RealmObject implements PostClassRealmProxyInterface {

    /**
     * Primary key: no two stored rows share an id.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;

    public PostClass() {
        // A proxy subclass binds itself to its row here; a plain instance fails the check and
        // keeps its values in the fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }
}
