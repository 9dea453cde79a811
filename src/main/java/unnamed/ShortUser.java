/*
 * Holds a compact user record stored in Realm: id, name, level, total and monthly points, and
 * avatar. Gson maps each field from JSON, with month_points as the key for monthPoints. Getters
 * and setters go through the realmGet$/realmSet$ accessors. The level helpers read the name and
 * image of the linked Level and return null when no level is set. Post holds this type as its user
 * and in its lastLikes and taggedUsers lists.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class ShortUser extends RealmObject implements ShortUserRealmInterface {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * A linked object that may be null; getLevelName and getLevelBadge check for that before
     * reading it.
     */
    @SerializedName("level")
    @Expose
    private Level level;

    @SerializedName("points")
    @Expose
    private long points;

    /**
     * The JSON key month_points differs from the field name; only the annotation ties them
     * together.
     */
    @SerializedName("month_points")
    @Expose
    private long monthPoints;

    @SerializedName("avatar")
    @Expose
    private String avatar;

    /**
     * When the instance is a RealmObjectProxy subclass, its object context is injected first; a
     * plain new ShortUser keeps values in its own fields.
     */
    public ShortUser() {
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

    public ShortUser withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public ShortUser withName(String name) {
        realmSet$name(name);
        return this;
    }

    public Level getLevel() {
        return realmGet$level();
    }

    public void setLevel(Level level) {
        realmSet$level(level);
    }

    public ShortUser withLevel(Level level) {
        realmSet$level(level);
        return this;
    }

    public long getPoints() {
        return realmGet$points();
    }

    public void setPoints(long points) {
        realmSet$points(points);
    }

    public ShortUser withPoints(long points) {
        realmSet$points(points);
        return this;
    }

    /**
     * monthPoints has a getter and setter but, unlike the other fields, no chained with-method.
     */
    public long getMonthPoints() {
        return realmGet$monthPoints();
    }

    public void setMonthPoints(long monthPoints) {
        realmSet$monthPoints(monthPoints);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public ShortUser withAvatar(String avatar) {
        realmSet$avatar(avatar);
        return this;
    }

    public String getLevelName() {
        if (realmGet$level() != null) {
            return realmGet$level().getName();
        } else {
            return null;
        }
    }

    /**
     * The badge is the level's image, or null when no level is set; Post.getUserBadge relies on
     * this null.
     */
    public String getLevelBadge() {
        if (realmGet$level() != null) {
            return realmGet$level().getImage();
        } else {
            return null;
        }
    }

    public static String getPrimaryKeyName() {
        return "id";
    }

    /**
     * The getters read through these accessors so that a proxy subclass overriding them supplies
     * the stored values.
     */
    @Override
    public String realmGet$avatar() {
        return this.avatar;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public Level realmGet$level() {
        return this.level;
    }

    @Override
    public long realmGet$monthPoints() {
        return this.monthPoints;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public long realmGet$points() {
        return this.points;
    }

    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    public void realmSet$id(long value) {
        this.id = value;
    }

    public void realmSet$level(Level value) {
        this.level = value;
    }

    public void realmSet$monthPoints(long value) {
        this.monthPoints = value;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public void realmSet$points(long value) {
        this.points = value;
    }
}
