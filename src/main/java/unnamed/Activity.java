/*
 * Describes one kind of activity with a name, a frequency string, a point value and an image,
 * keyed by id, mapped from JSON by Gson and storable by Realm. Each property has a getter, a void
 * setter and a with-method that sets the value and returns this, so calls chain, e.g. new
 * Activity().withId(3).withPoints(50). All of them go through the realmGet$/realmSet$ methods so a
 * Realm proxy can take over storage.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Activity extends RealmObject implements ActivityProxy {
    /**
     * Primary key: Realm stores at most one Activity per id.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Kept as the raw JSON string; no parsing or check of allowed values happens here.
     */
    @Expose
    @SerializedName("frequency")
    private String frequency;
    /**
     * Point value as a long; ActivityEntry.getActivityPoints reads it through getPoints.
     */
    @Expose
    @SerializedName("points")
    private long points;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Plain instances skip this branch; only a Realm proxy gets its context injected before use.
     */
    public Activity() {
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

    /**
     * The with-methods change and return the receiver itself, not a copy, so every reference to
     * this object sees the new value.
     */
    public Activity withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Activity withName(String name) {
        realmSet$name(name);
        return this;
    }

    public String getFrequency() {
        return realmGet$frequency();
    }

    public void setFrequency(String frequency) {
        realmSet$frequency(frequency);
    }

    public Activity withFrequency(String frequency) {
        realmSet$frequency(frequency);
        return this;
    }

    public long getPoints() {
        return realmGet$points();
    }

    public void setPoints(long points) {
        realmSet$points(points);
    }

    public Activity withPoints(long points) {
        realmSet$points(points);
        return this;
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public Activity withImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
        return this;
    }

    @Override
    public String realmGet$frequency() {
        return frequency;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$points() {
        return points;
    }

    public void realmSet$frequency(String frequency) {
        this.frequency = frequency;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$points(long points) {
        this.points = points;
    }
}
