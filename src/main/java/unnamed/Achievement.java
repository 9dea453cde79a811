/*
 * Holds one achievement record, keyed by id, that Gson fills from JSON keys such as "image_url"
 * and "is_earned" and that Realm can store. Every public getter and setter forwards to a realmGet$
 * or realmSet$ method. A Realm proxy subclass can override those methods to read and write the
 * database, while a plain instance just uses the private fields.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Achievement extends RealmObject implements AchievementProxy {

    /**
     * Primary key, so Realm keeps at most one stored Achievement per id; Gson reads it from the
     * JSON "id" key.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Second image URL, read from "image_inactive_url" and kept apart from imageUrl; nothing in
     * this class chooses between the two.
     */
    @Expose
    @SerializedName("image_inactive_url")
    private String imageInactiveUrl;
    /**
     * Read from "is_earned"; a JSON payload without that key leaves it at the boolean default,
     * false.
     */
    @Expose
    @SerializedName("is_earned")
    private boolean isEarned;

    /**
     * The check is false for plain instances created with new, so they skip the call; only a Realm
     * proxy has realm$injectObjectContext run before any accessor is used.
     */
    public Achievement() {
        // proxy subclasses set up their own state here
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

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getImageInactiveUrl() {
        return realmGet$imageInactiveUrl();
    }

    public void setImageInactiveUrl(String imageInactiveUrl) {
        realmSet$imageInactiveUrl(imageInactiveUrl);
    }

    public boolean isEarned() {
        return realmGet$isEarned();
    }

    /**
     * The setter is named setEarned, not setIsEarned, but it still writes through
     * realmSet$isEarned so a proxy can store the flag.
     */
    public void setEarned(boolean earned) {
        realmSet$isEarned(earned);
    }

    /**
     * The realmGet$/realmSet$ methods below are the only ones that touch the fields directly;
     * public accessors must keep going through them or a proxy's overrides would be bypassed.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageInactiveUrl() {
        return imageInactiveUrl;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean realmGet$isEarned() {
        return isEarned;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$imageInactiveUrl(String imageInactiveUrl) {
        this.imageInactiveUrl = imageInactiveUrl;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void realmSet$isEarned(boolean isEarned) {
        this.isEarned = isEarned;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
