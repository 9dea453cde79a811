/*
 * Models a comment on an issue: text, language, timestamps, the author as a ShortUser and a list
 * of tagged users, mapped from JSON by Gson and stored by Realm under its id. A translation string
 * sits beside the payload fields but has no Gson mapping. Getters, setters and chaining
 * with-methods all go through realmGet$/realmSet$ so a Realm proxy can redirect them. getUserId,
 * getUserName and getUserAvatar reach into the author and return 0 or null when no author is set.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Comment extends RealmObject implements CommentAccessors {

    /**
     * Id of the issue this comment belongs to, read from "issue_id"; it is not the primary key, so
     * many comments can share it.
     */
    @Expose
    @SerializedName("issue_id")
    private long issueId;

    /**
     * Primary key; getPrimaryKeyName returns this field's name and must be changed with it.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("lang")
    private String lang;

    @Expose
    @SerializedName("created_at")
    private long createdAt;

    @Expose
    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * Author as a nested ShortUser; may be null, which the getUser* helpers below handle.
     */
    @Expose
    @SerializedName("user")
    private ShortUser user;

    /**
     * Current translation of text. Set only in the app, not mapped from the payload.
     */
    private String textTranslation;

    /**
     * Users mentioned in the comment. On a plain instance whose payload lacked "tagged_users", the
     * field is never assigned and stays null.
     */
    @Expose
    @SerializedName("tagged_users")
    private RealmList<ShortUser> taggedUsers;

    public Comment() {
        // proxy subclasses set up their own state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getIssueId() {
        return realmGet$issueId();
    }

    public void setIssueId(long issueId) {
        realmSet$issueId(issueId);
    }

    public Comment withIssueId(long issueId) {
        realmSet$issueId(issueId);
        return this;
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public Comment withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public Comment withText(String text) {
        realmSet$text(text);
        return this;
    }

    public String getLang() {
        return realmGet$lang();
    }

    public void setLang(String lang) {
        realmSet$lang(lang);
    }

    public Comment withLang(String lang) {
        realmSet$lang(lang);
        return this;
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public Comment withCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public Comment withUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
        return this;
    }

    public ShortUser getUser() {
        return realmGet$user();
    }

    public void setUser(ShortUser user) {
        realmSet$user(user);
    }

    public Comment withUser(ShortUser user) {
        realmSet$user(user);
        return this;
    }

    public String getTextTranslation() {
        return realmGet$textTranslation();
    }

    public void setTextTranslation(String textTranslation) {
        realmSet$textTranslation(textTranslation);
    }

    public Comment withTextTranslation(String textTranslation) {
        realmSet$textTranslation(textTranslation);
        return this;
    }

    /**
     * On a plain instance this hands back the stored list reference, not a copy, so changes a
     * caller makes to it affect this comment.
     */
    public RealmList<ShortUser> getTaggedUsers() {
        return realmGet$taggedUsers();
    }

    /**
     * Replaces the whole list reference instead of copying the elements into the existing list.
     */
    public void setTaggedUsers(RealmList<ShortUser> taggedUsers) {
        realmSet$taggedUsers(taggedUsers);
    }

    /**
     * Returns 0 when there is no author, so a missing author and a user whose id is 0 look the
     * same to callers.
     */
    public long getUserId() {
        return realmGet$user() != null ? realmGet$user().getId() : 0;
    }

    /**
     * Null both when there is no author and when the author's name itself is null.
     */
    public String getUserName() {
        return realmGet$user() != null ? realmGet$user().getName() : null;
    }

    public String getUserAvatar() {
        return realmGet$user() != null ? realmGet$user().getAvatar() : null;
    }

    public static String getPrimaryKeyName() {
        return "id";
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

    @Override
    public String realmGet$lang() {
        return lang;
    }

    /**
     * Declared with the raw RealmList type, so the ShortUser element type is not checked at this
     * point.
     */
    @Override
    public RealmList realmGet$taggedUsers() {
        return taggedUsers;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$textTranslation() {
        return textTranslation;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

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

    public void realmSet$lang(String lang) {
        this.lang = lang;
    }

    public void realmSet$taggedUsers(RealmList<ShortUser> taggedUsers) {
        this.taggedUsers = taggedUsers;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public void realmSet$textTranslation(String textTranslation) {
        this.textTranslation = textTranslation;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$user(ShortUser user) {
        this.user = user;
    }
}
