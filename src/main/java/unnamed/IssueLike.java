/*
 * Stores one like on an issue as a Realm object, holding the issue id and the liking user as a
 * nested ShortUser, with Gson mappings from JSON keys. Accessors and with-builders go through
 * realmGet$ and realmSet$. Four helpers read fields of the user and tolerate a missing user.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class IssueLike extends RealmObject implements LikeFields {
    @SerializedName("id") @Expose
    @PrimaryKey
    private long id;
    /**
     * The blank line does not detach these annotations: they still apply to issueId, so issue_id
     * maps to that field.
     */
    @SerializedName("issue_id")@Expose

    private long issueId;
    @SerializedName("created_at") @Expose
    private long createdAt;
    /**
     * The nested ShortUser may be null; the getUser helpers below check for that before reading
     * through it.
     */
    @SerializedName("user") @Expose
    private ShortUser user;

    public IssueLike() {
        // Proxy subclasses get their context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() { return realmGet$id(); }

    public void setId(long id) { realmSet$id(id); }

    public IssueLike withId(long id) {
        realmSet$id(id);
        return this;
    }

    public long getIssueId() { return realmGet$issueId(); }

    public void setIssueId(long issueId) { realmSet$issueId(issueId); }

    public IssueLike withIssueId(long issueId) {
        realmSet$issueId(issueId);
        return this;
    }

    public long getCreatedAt() { return realmGet$createdAt(); }

    public void setCreatedAt(long createdAt) { realmSet$createdAt(createdAt); }

    public IssueLike withCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    public ShortUser getUser() { return realmGet$user(); }

    public void setUser(ShortUser user) { realmSet$user(user); }

    public IssueLike withUser(ShortUser user) {
        realmSet$user(user);
        return this;
    }

    /**
     * Returns the user's id, or 0 when no user is set. For example, a like whose user has id 12
     * gives 12, and a like without a user gives 0.
     */
    public long getUserId() {
        long userId = 0;
        if(realmGet$user() != null) {
            userId = realmGet$user().getId();
        }
        return userId;
    }
    /**
     * Works like getUserId but returns null instead of 0 when there is no user; getUserAvatar and
     * getUserLevelName follow the same pattern.
     */
    public String getUserName() {
        String userName = null;
        if(realmGet$user() != null) {
            userName = realmGet$user().getName();
        }
        return userName;
    }
    public String getUserAvatar() {
        String userAvatar = null;
        if(realmGet$user() != null) {
            userAvatar = realmGet$user().getAvatar();
        }
        return userAvatar;
    }

    public String getUserLevelName() {
        String userLevelName = null;
        if(realmGet$user() != null) {
            userLevelName = realmGet$user().getLevelName();
        }
        return userLevelName;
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
    public long realmGet$issueId() {
        return issueId;
    }

    /**
     * Realm's proxy overrides this reader for managed objects, so the helpers above reach the
     * stored user through it and not through the field.
     */
    @Override
    public ShortUser realmGet$user() {
        return user;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$issueId(long issueId) {
        this.issueId = issueId;
    }

    public void realmSet$user(ShortUser user) {
        this.user = user;
    }
}
