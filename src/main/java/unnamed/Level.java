/*
 * Stores one level definition as a Realm object with its level value, name, description, image and
 * xp limit, mapped by Gson from JSON keys. Accessors and chaining with-builders delegate to
 * realmGet$ and realmSet$ methods, which here use the plain fields and which Realm's proxy
 * subclass overrides for managed objects. getPrimaryKeyName reports the primary key field name as
 * a string.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Level extends RealmObject implements LevelFields {

    public static String getPrimaryKeyName() { return "id"; }
    @SerializedName("id") @Expose
    @PrimaryKey
    private long id;
    @SerializedName("name") @Expose
    private String name;
    /**
     * level and id are separate longs, and nothing here ties one to the other.
     */
    @SerializedName("level") @Expose
    private long level;
    @SerializedName("description") @Expose
    private String description;
    /**
     * The JSON key image_url maps to the field named image, so getImage and withImage carry that
     * value.
     */
    @SerializedName("image_url") @Expose
    private String image;
    /**
     * xpLimit is stored as read from xp_limit; no code in this class compares any value against
     * it.
     */
    @SerializedName("xp_limit") @Expose
    private long xpLimit;

    /**
     * The proxy context is injected only when this instance is a RealmObjectProxy subclass.
     */
    public Level() {
        // Proxy subclasses get their context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() { return realmGet$id(); }

    public void setId(long id) { realmSet$id(id); }

    /**
     * Each with-builder writes through realmSet$ and returns this, so for example new
     * Level().withId(2).withLevel(3) yields id 2 and level 3 on one instance.
     */
    public Level withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getName() { return realmGet$name(); }

    public void setName(String name) { realmSet$name(name); }

    public Level withName(String name) {
        realmSet$name(name);
        return this;
    }

    public String getImage() { return realmGet$image(); }

    public void setImage(String image) { realmSet$image(image); }

    public Level withImage(String image) {
        realmSet$image(image);
        return this;
    }

    public long getXpLimit() { return realmGet$xpLimit(); }

    public void setXpLimit(long xpLimit) { realmSet$xpLimit(xpLimit); }

    public Level withXpLimit(long xpLimit) {
        realmSet$xpLimit(xpLimit);
        return this;
    }

    public String getDescription() { return realmGet$description(); }

    public void setDescription(String description) { realmSet$description(description); }

    public Level withDescription(String description) {
        realmSet$description(description);
        return this;
    }

    public long getLevel() { return realmGet$level(); }

    public void setLevel(long level) { realmSet$level(level); }

    public Level withLevel(long level) {
        realmSet$level(level);
        return this;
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
    public String realmGet$image() {
        return image;
    }

    @Override
    public long realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$xpLimit() {
        return xpLimit;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }

    public void realmSet$level(long level) {
        this.level = level;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$xpLimit(long xpLimit) {
        this.xpLimit = xpLimit;
    }
}
