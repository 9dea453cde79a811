/*
 * Stores a topic with an id, name and description as a Realm object mapped from JSON by Gson.
 * Getters and setters route through the realmGet$/realmSet$ accessors. Unlike the other models
 * here, it has no chained with-methods.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Topic extends RealmObject implements TopicFields {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * When the instance is a RealmObjectProxy subclass, its object context is injected first; a
     * plain new Topic keeps values in its own fields.
     */
    public Topic(){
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

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * The getters read through these accessors, so a proxy subclass overriding them supplies the
     * stored values.
     */
    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$description(String value) {
        this.description = value;
    }

    public void realmSet$id(long value) {
        this.id = value;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }
}
