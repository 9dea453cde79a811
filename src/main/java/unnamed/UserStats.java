/*
 * Stores a user's activity counters as a Realm object: likes, comments, issues, fixed and
 * registered issues, and the become-site-first and become-global-first counts, each mapped by Gson
 * from a snake_case JSON key. Every getter, setter and chaining with-builder goes through a
 * realmGet$ or realmSet$ method, which here reads or writes the plain field and which Realm's
 * proxy subclass overrides for managed objects. The counters are independent longs, and none is
 * derived from another.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class UserStats extends RealmObject implements CountersRealmProxyInterface {
    /**
     * id is the Realm primary key. A counter missing from the JSON keeps the long default of 0.
     */
    @SerializedName("id") @Expose
    @PrimaryKey
    private long id;
    @SerializedName("likes") @Expose
    private long likes;
    @SerializedName("comments") @Expose
    private long comments;
    @SerializedName("issues") @Expose
    private long issues;
    /**
     * fixedIssues, registeredIssues and issues are stored separately; no code here checks that
     * they add up or stay within one another.
     */
    @SerializedName("fixed_issues") @Expose
    private long fixedIssues;
    @SerializedName("registered_issues") @Expose
    private long registeredIssues;
    /**
     * The keys become_site_first and become_global_first map to becomeSiteFirst and
     * becomeGlobalFirst, and their values are stored as read.
     */
    @SerializedName("become_site_first") @Expose
    private long becomeSiteFirst;
    @SerializedName("become_global_first") @Expose
    private long becomeGlobalFirst;

    public UserStats() {
        // Proxy subclasses get their context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() { return realmGet$id(); }

    public void setId(long id) { realmSet$id(id); }

    /**
     * Each with-builder sets one counter and returns this, so a whole stats object can be built in
     * one chain. For example, new UserStats().withId(1).withLikes(4) yields likes 4 and every
     * other counter 0.
     */
    public UserStats withId(long id) {
        realmSet$id(id);
        return this;
    }

    public long getLikes() { return realmGet$likes(); }

    public void setLikes(long likes) { realmSet$likes(likes); }

    public UserStats withLikes(long likes) {
        realmSet$likes(likes);
        return this;
    }

    public long getComments() { return realmGet$comments(); }

    public void setComments(long comments) { realmSet$comments(comments); }

    public UserStats withComments(long comments) {
        realmSet$comments(comments);
        return this;
    }

    public long getIssues() { return realmGet$issues(); }

    public void setIssues(long issues) { realmSet$issues(issues); }

    public UserStats withIssues(long issues) {
        realmSet$issues(issues);
        return this;
    }

    public long getFixedIssues() { return realmGet$fixedIssues(); }

    public void setFixedIssues(long fixedIssues) { realmSet$fixedIssues(fixedIssues); }

    public UserStats withFixedIssues(long fixedIssues) {
        realmSet$fixedIssues(fixedIssues);
        return this;
    }

    public long getRegisteredIssues() { return realmGet$registeredIssues(); }

    public void setRegisteredIssues(long registeredIssues) { realmSet$registeredIssues(registeredIssues); }

    public UserStats withRegisteredIssues(long registeredIssues) {
        realmSet$registeredIssues(registeredIssues);
        return this;
    }

    public long getBecomeSiteFirst() { return realmGet$becomeSiteFirst(); }

    public void setBecomeSiteFirst(long becomeSiteFirst) { realmSet$becomeSiteFirst(becomeSiteFirst); }

    public UserStats withBecomeSiteFirst(long becomeSiteFirst) {
        realmSet$becomeSiteFirst(becomeSiteFirst);
        return this;
    }

    public long getBecomeGlobalFirst() { return realmGet$becomeGlobalFirst(); }

    public void setBecomeGlobalFirst(long becomeGlobalFirst) { realmSet$becomeGlobalFirst(becomeGlobalFirst); }

    public UserStats withBecomeGlobalFirst(long becomeGlobalFirst) {
        realmSet$becomeGlobalFirst(becomeGlobalFirst);
        return this;
    }

    /**
     * Raw field readers. The public accessors must keep calling them because on a managed object
     * Realm's proxy overrides them to read from the database.
     */
    @Override
    public long realmGet$becomeGlobalFirst() {
        return becomeGlobalFirst;
    }

    @Override
    public long realmGet$becomeSiteFirst() {
        return becomeSiteFirst;
    }

    @Override
    public long realmGet$comments() {
        return comments;
    }

    @Override
    public long realmGet$fixedIssues() {
        return fixedIssues;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$issues() {
        return issues;
    }

    @Override
    public long realmGet$likes() {
        return likes;
    }

    @Override
    public long realmGet$registeredIssues() {
        return registeredIssues;
    }

    /**
     * Raw field writers, paired with the readers above. On a managed object the proxy's overrides
     * write to the database instead of these fields.
     */
    public void realmSet$becomeGlobalFirst(long becomeGlobalFirst) {
        this.becomeGlobalFirst = becomeGlobalFirst;
    }

    public void realmSet$becomeSiteFirst(long becomeSiteFirst) {
        this.becomeSiteFirst = becomeSiteFirst;
    }

    public void realmSet$comments(long comments) {
        this.comments = comments;
    }

    public void realmSet$fixedIssues(long fixedIssues) {
        this.fixedIssues = fixedIssues;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$issues(long issues) {
        this.issues = issues;
    }

    public void realmSet$likes(long likes) {
        this.likes = likes;
    }

    public void realmSet$registeredIssues(long registeredIssues) {
        this.registeredIssues = registeredIssues;
    }
}
