/*
 * Records one occurrence of an Activity: when it was created and updated, how many points it
 * earned, whether it has been viewed, and the Activity itself as a nested object. Gson fills it
 * from JSON and Realm can store it under its id. The getActivity* helpers read through the linked
 * Activity and fall back to null or 0 when none is set, so callers need not check for null. As in
 * the other models, every accessor routes through realmGet$/realmSet$ so a proxy can override
 * storage.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class ActivityEntry extends RealmObject implements ActivityEntryProxy {

    /**
     * Primary key, so Realm keeps one stored entry per id.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("is_viewed")
    private boolean isViewed;

    /**
     * Timestamp held as a plain long in whatever unit the payload sends; no conversion happens
     * here.
     */
    @Expose
    @SerializedName("created_at")
    private long createdAt;

    @Expose
    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * Points stored on the entry itself, separate from the Activity's own points that
     * getActivityPoints returns; the two are not reconciled here.
     */
    @Expose
    @SerializedName("earned_points")
    private long earnedPoints;

    /**
     * Nested JSON object mapped to a linked Activity; it can be null, which the helper getters
     * below guard against.
     */
    @Expose
    @SerializedName("activity")
    private Activity activity;

    public ActivityEntry() {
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

    public ActivityEntry withId(long id) {
        realmSet$id(id);
        return this;
    }

    public boolean isViewed() {
        return realmGet$isViewed();
    }

    public void setViewed(boolean viewed) {
        realmSet$isViewed(viewed);
    }

    /**
     * Setter and with-method for the "is_viewed" flag both write through realmSet$isViewed, so a
     * proxy can store the change.
     */
    public ActivityEntry withViewed(boolean viewed) {
        realmSet$isViewed(viewed);
        return this;
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public ActivityEntry withCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public ActivityEntry withUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
        return this;
    }

    public long getEarnedPoints() {
        return realmGet$earnedPoints();
    }

    public void setEarnedPoints(long earnedPoints) {
        realmSet$earnedPoints(earnedPoints);
    }

    public ActivityEntry withEarnedPoints(long earnedPoints) {
        realmSet$earnedPoints(earnedPoints);
        return this;
    }

    public Activity getActivity() {
        return realmGet$activity();
    }

    public void setActivity(Activity activity) {
        realmSet$activity(activity);
    }

    public ActivityEntry withActivity(Activity activity) {
        realmSet$activity(activity);
        return this;
    }

    /**
     * Calls realmGet$activity twice instead of caching it; returns null when no Activity is
     * linked.
     */
    public String getActivityName() {
        if (realmGet$activity() != null) {
            return realmGet$activity().getName();
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when no Activity is linked, so a missing link looks the same as an activity worth
     * 0 points.
     */
    public long getActivityPoints() {
        if (realmGet$activity() != null) {
            return realmGet$activity().getPoints();
        } else {
            return 0L;
        }
    }

    /**
     * Same null fallback as getActivityName.
     */
    public String getActivityImageUrl() {
        if (realmGet$activity() != null) {
            return realmGet$activity().getImageUrl();
        } else {
            return null;
        }
    }

    @Override
    public Activity realmGet$activity() {
        return activity;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public long realmGet$earnedPoints() {
        return earnedPoints;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isViewed() {
        return isViewed;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$activity(Activity activity) {
        this.activity = activity;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$earnedPoints(long earnedPoints) {
        this.earnedPoints = earnedPoints;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$isViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
