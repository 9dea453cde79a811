/*
 * Models a feed post stored in Realm: text, counters, timestamps, status, flags, the author, media
 * contents, liker and tagged-user lists, mission data and permissions. newInstance copies a
 * PostResponse into a new unmanaged Post through the chained with-methods, and the list overload
 * does this for each response in turn. The remaining helpers derive display values from the
 * author, the contents list and the permissions. They return null, false or 0 when the source
 * object is missing. Every accessor funnels into the realmGet$/realmSet$ methods, so a Realm proxy
 * that overrides them sees every read and write.
 */
package unnamed;

import java.util.List;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Post extends RealmObject implements PostCore, PostModel {

    @PrimaryKey
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("id")
    private long id;
    private String text;
    private long priority;
    private String lang;
    private long likesCount;
    private long commentsCount;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("status")
    private String status;
    private long createdAt;
    private long updatedAt;

    /**
     * Neither flag has a JSON mapping; newInstance copies both from the response's isReady and
     * isLiked.
     */
    private boolean isReady;
    private boolean isLiked;

    /**
     * contents, lastLikes and taggedUsers are RealmLists. Their accessors return a raw RealmList,
     * which forces the casts to MediaItem and RealmList<MediaItem> in the helpers below.
     */
    private RealmList<MediaItem> contents;
    /**
     * The author; getUserName, getUserAvatar, getUserId and getUserBadge all read through it and
     * guard for null.
     */
    private ShortUser user;
    private RealmList<ShortUser> lastLikes;
    private String textTranslation;
    private RealmList<ShortUser> taggedUsers;
    private MissionResult missionInfo;
    /**
     * Drives canBeDeleted, canBeUpdated and canBeReported; a null value denies all three.
     */
    private Permissions permissions;

    /**
     * When the instance is a RealmObjectProxy subclass, its object context is injected first; a
     * plain new Post stores values in its own fields.
     */
    public Post() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Keeps the input order and produces one Post per response. An empty input gives an empty
     * RealmList; a null input throws as soon as it is iterated.
     */
    public static RealmList<Post> newInstance(List<PostResponse> posts) {
        RealmList<Post> result = new RealmList<>();
        for (PostResponse p : posts) {
            result.add(newInstance(p));
        }
        return result;
    }

    /**
     * The three lists are rebuilt as new RealmLists from arrays of the response's elements, so
     * contents, lastLikes and taggedUsers on the response must be non-null. user, missionInfo and
     * permissions are assigned as the same references. textTranslation is not taken from the
     * response and stays null.
     */
    public static Post newInstance(PostResponse post) {
        return new Post()
                .withId(post.id)
                .withText(post.text)
                .withPriority(post.priority)
                .withLang(post.lang)
                .withLikesCount(post.likesCount)
                .withCommentsCount(post.commentsCount)
                .withStatus(post.status)
                .withCreatedAt(post.createdAt)
                .withUpdatedAt(post.updatedAt)
                .withIsReady(post.isReady)
                .withIsLiked(post.isLiked)

                .withContents(new RealmList<>(post.contents
                        .toArray(new MediaItem[0])))
                .withUser(post.user)
                .withLastLikes(new RealmList<>(post.lastLikes
                        .toArray(new ShortUser[0])))
                .withTaggedUsers(new RealmList<>(post.taggedUsers
                        .toArray(new ShortUser[0])))
                .withMissionInfo(post.missionInfo)
                .withPermissions(post.permissions)
                ;
    }


    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * Like every with-method here, sets through the accessor and returns this so newInstance can
     * chain all fields in one expression.
     */
    public Post withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public Post withText(String text) {
        realmSet$text(text);
        return this;
    }

    public long getPriority() {
        return realmGet$priority();
    }

    public void setPriority(long priority) {
        realmSet$priority(priority);
    }

    public Post withPriority(long priority) {
        realmSet$priority(priority);
        return this;
    }

    public String getLang() {
        return realmGet$lang();
    }

    public void setLang(String lang) {
        realmSet$lang(lang);
    }

    public Post withLang(String lang) {
        realmSet$lang(lang);
        return this;
    }

    public long getLikesCount() {
        return realmGet$likesCount();
    }

    public void setLikesCount(long likesCount) {
        realmSet$likesCount(likesCount);
    }

    public Post withLikesCount(long likesCount) {
        realmSet$likesCount(likesCount);
        return this;
    }

    public long getCommentsCount() {
        return realmGet$commentsCount();
    }

    public void setCommentsCount(long commentsCount) {
        realmSet$commentsCount(commentsCount);
    }

    public Post withCommentsCount(long commentsCount) {
        realmSet$commentsCount(commentsCount);
        return this;
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public Post withStatus(String status) {
        realmSet$status(status);
        return this;
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public Post withCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public Post withUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
        return this;
    }

    public boolean isReady() {
        return realmGet$isReady();
    }

    /**
     * The setter for isReady is an overload also named isReady, taking a boolean; there is no
     * setIsReady, and withIsReady is the chained form.
     */
    public void isReady(boolean isReady) {
        realmSet$isReady(isReady);
    }

    public Post withIsReady(boolean isReady) {
        realmSet$isReady(isReady);
        return this;
    }

    public boolean getIsLiked() {
        return realmGet$isLiked();
    }

    public void setIsLiked(boolean isLiked) {
        realmSet$isLiked(isLiked);
    }

    public Post withIsLiked(boolean isLiked) {
        realmSet$isLiked(isLiked);
        return this;
    }

    public RealmList<MediaItem> getContents() {
        return realmGet$contents();
    }

    public void setContents(RealmList<MediaItem> contents) {
        realmSet$contents(contents);
    }

    public Post withContents(RealmList<MediaItem> contents) {
        realmSet$contents(contents);
        return this;
    }

    public ShortUser getUser() {
        return realmGet$user();
    }

    public void setUser(ShortUser user) {
        realmSet$user(user);
    }

    public Post withUser(ShortUser user) {
        realmSet$user(user);
        return this;
    }

    public RealmList<ShortUser> getLastLikes() {
        return realmGet$lastLikes();
    }

    public void setLastLikes(RealmList<ShortUser> lastLikes) {
        realmSet$lastLikes(lastLikes);
    }

    public Post withLastLikes(RealmList<ShortUser> lastLikes) {
        realmSet$lastLikes(lastLikes);
        return this;
    }

    /**
     * textTranslation has no JSON mapping and newInstance does not fill it; it is set only through
     * setTextTranslation or withTextTranslation.
     */
    public String getTextTranslation() {
        return realmGet$textTranslation();
    }

    public void setTextTranslation(String textTranslation) {
        realmSet$textTranslation(textTranslation);
    }

    public RealmList<ShortUser> getTaggedUsers() {
        return realmGet$taggedUsers();
    }

    public void setTaggedUsers(RealmList<ShortUser> taggedUsers) {
        realmSet$taggedUsers(taggedUsers);
    }

    public Post withTaggedUsers(RealmList<ShortUser> taggedUsers) {
        realmSet$taggedUsers(taggedUsers);
        return this;
    }

    public MissionResult getMissionInfo() {
        return realmGet$missionInfo();
    }

    public void setMissionInfo(MissionResult missionInfo) {
        realmSet$missionInfo(missionInfo);
    }

    public Post withMissionInfo(MissionResult missionInfo) {
        realmSet$missionInfo(missionInfo);
        return this;
    }

    public Permissions getPermissions() {
        return realmGet$permissions();
    }

    public void setPermissions(Permissions permissions) {
        realmSet$permissions(permissions);
    }

    public Post withPermissions(Permissions permissions) {
        realmSet$permissions(permissions);
        return this;
    }

    /**
     * Missing permissions count as denied, so a post without a Permissions object reports false
     * here and in the two checks below.
     */
    public boolean canBeDeleted() {
        if (realmGet$permissions() == null) {
            return false;
        } else {
            return realmGet$permissions().isDelete();
        }
    }

    public boolean canBeUpdated() {
        if (realmGet$permissions() == null) {
            return false;
        } else {
            return realmGet$permissions().isUpdate();
        }
    }

    public boolean canBeReported() {
        if (realmGet$permissions() == null) {
            return false;
        } else {
            return realmGet$permissions().isReport();
        }
    }

    public Post withTextTranslation(String textTranslation) {
        realmSet$textTranslation(textTranslation);
        return this;
    }

    /**
     * A null list and an empty list both give null; each first-content helper below relies on this
     * to return null or false itself.
     */
    public MediaItem getFirstContent() {
        RealmList<MediaItem> contents = realmGet$contents();
        if ((contents == null) || contents.isEmpty()) {
            return null;
        } else {
            return contents.get(0);
        }
    }

    /**
     * Null when there is no first item; otherwise the item's URL, which may itself be null.
     */
    public String getFirstContentUrl() {
        MediaItem mediaItem = getFirstContent();
        if (mediaItem != null) {
            return mediaItem.getUrl();
        }
        return null;
    }

    public String getFirstContentWebmOrMp4Url() {
        MediaItem mediaItem = getFirstContent();
        if (mediaItem != null) {
            return mediaItem.getWebmOrMp4Url();
        }
        return null;
    }

    public String getFirstContentMp4Url() {
        MediaItem mediaItem = getFirstContent();
        if (mediaItem != null) {
            return mediaItem.getMp4Url();
        }
        return null;
    }

    /**
     * Appends to the caller's list without clearing it. It skips null items and items whose
     * WebM-or-MP4 URL is null; null contents leaves the list unchanged.
     */
    public void fillWithContentWebmOrMp4Urls(List<String> urls) {
        if (realmGet$contents() == null) {
            return;
        }

        int count = realmGet$contents().size();
        for (int i = 0; i < count; ++i) {
            MediaItem mediaItem = (MediaItem) realmGet$contents().get(i);
            if (mediaItem != null && mediaItem.getWebmOrMp4Url() != null) {
                urls.add(mediaItem.getWebmOrMp4Url());
            }
        }
    }

    /**
     * Skips null items but, unlike the WebM-or-MP4 variant, appends whatever getMp4Url returns, so
     * the list can receive null entries.
     */
    public void fillWithContentMp4Urls(List<String> urls) {
        if (realmGet$contents() == null) {
            return;
        }

        int count = realmGet$contents().size();
        for (int i = 0; i < count; ++i) {
            MediaItem mediaItem = (MediaItem) realmGet$contents().get(i);
            if (mediaItem != null) {
                urls.add(mediaItem.getMp4Url());
            }
        }
    }

    public String getFirstContentThumbnailUrl() {
        MediaItem mediaItem = getFirstContent();
        if (mediaItem != null) {
            return mediaItem.getThumbnail();
        }
        return null;
    }

    /**
     * Prefers the thumbnail. Without one, it falls back to the item's own URL only when the item
     * is an IMAGE, so a video with no thumbnail gives null.
     */
    public String getFirstContentPreviewUrl() {
        MediaItem mediaItem = getFirstContent();
        if (mediaItem != null) {
            if (mediaItem.getThumbnail() != null) {
                return mediaItem.getThumbnail();
            } else if (mediaItem.determineContentType() == MediaItem.ContentType.IMAGE) {
                return mediaItem.getUrl();
            }
        }
        return null;
    }

    /**
     * False when there is no first item; otherwise the item's own ready flag.
     */
    public boolean getFirstContentReady() {
        MediaItem mediaItem = getFirstContent();
        return mediaItem != null && mediaItem.isReady();
    }

    /**
     * As in fillWithContentMp4Urls, null items are skipped but a null thumbnail is still appended.
     */
    public void fillWithContentThumbnailUrls(List<String> thumbUrls) {
        if (realmGet$contents() == null) {
            return;
        }

        int count = realmGet$contents().size();
        for (int i = 0; i < count; ++i) {
            MediaItem mediaItem = (MediaItem) realmGet$contents().get(i);
            if (mediaItem != null) {
                thumbUrls.add(mediaItem.getThumbnail());
            }
        }
    }

    /**
     * Null when there is no author; the name itself may also be null.
     */
    public String getUserName() {
        if (realmGet$user() != null) {
            return realmGet$user().getName();
        } else {
            return null;
        }
    }

    public String getUserAvatar() {
        if (realmGet$user() != null) {
            return realmGet$user().getAvatar();
        } else {
            return null;
        }
    }

    /**
     * Returns 0 rather than null when there is no author, since the result is a primitive long.
     */
    public long getUserId() {
        if (realmGet$user() != null) {
            return realmGet$user().getId();
        } else {
            return 0;
        }
    }

    /**
     * contents must be non-null here, because size() is called without a check. With one item,
     * IMAGE gives SINGLE_IMAGE and VIDEO gives SINGLE_VIDEO; a null item or any other type falls
     * through to UNSUPPORTED. Zero items also give UNSUPPORTED.
     */
    public ContentsType determineContentsType() {
        int count = realmGet$contents().size();
        if (count == 1) {
            MediaItem mediaItem = (MediaItem) realmGet$contents().get(0);
            MediaItem.ContentType contentType = null;
            if (mediaItem != null) {
                contentType = mediaItem.determineContentType();
            }

            if (contentType == MediaItem.ContentType.IMAGE) {
                return ContentsType.SINGLE_IMAGE;
            } else if (contentType == MediaItem.ContentType.VIDEO) {
                return ContentsType.SINGLE_VIDEO;
            }
        } else if (count > 1) {
            // For two or more items, one null item makes the whole post UNSUPPORTED. Otherwise the
            // two flags decide: image, video, image gives MIXED; image, image gives MULTI_IMAGE;
            // otherwise the result is MULTI_VIDEO.
            boolean hasImage = false;
            boolean hasVideo = false;
            for (int i = 0; i < count; ++i) {
                MediaItem mediaItem = (MediaItem) realmGet$contents().get(i);
                if (mediaItem == null) {
                    return ContentsType.UNSUPPORTED;
                }
                switch (mediaItem.determineContentType()) {
                    case IMAGE:
                        hasImage = true;
                        break;
                    case VIDEO:
                        hasVideo = true;
                        break;
                    // Content types other than IMAGE and VIDEO set neither flag.
                    default:
                        break;
                }
            }

            if (hasImage && hasVideo) {
                return ContentsType.MIXED;
            } else if (hasImage) {
                return ContentsType.MULTI_IMAGE;
            } else {
                return ContentsType.MULTI_VIDEO;
            }
        }
        return ContentsType.UNSUPPORTED;
    }

    /**
     * Unlike the other fill methods, nothing is guarded here: contents and each item must be
     * non-null, and null URLs are appended unchanged.
     */
    public void fillWithContentUrls(List<String> urls) {
        for (MediaItem item : (RealmList<MediaItem>) realmGet$contents()) {
            urls.add(item.getUrl());
        }
    }

    /**
     * The badge is the author's level image, taken from ShortUser.getLevelBadge; it is null when
     * there is no author or the author has no level.
     */
    public String getUserBadge() {
        if (realmGet$user() != null) {
            return realmGet$user().getLevelBadge();
        } else {
            return null;
        }
    }

    /**
     * Null when the status is null or not one of the four known strings.
     */
    public PostStatus getStatusEnum() {
        return PostStatus.getStatusByName(realmGet$status());
    }

    public static String getPrimaryKeyName() {
        return "id";
    }

    /**
     * Result type of determineContentsType, describing the mix of media in contents.
     */
    public enum ContentsType {
        SINGLE_IMAGE,
        MULTI_IMAGE,
        SINGLE_VIDEO,
        MULTI_VIDEO,
        MIXED,
        UNSUPPORTED,
    }

    public enum PostStatus {
        NEW("new"),
        REGISTERED("registered"),
        FIXED("fixed"),
        SKIPPED("skipped");

        private final String status;

        PostStatus(String status) {
            this.status = status;
        }

        public final String getStatus() {
            return status;
        }

        /**
         * A case-sensitive match on the wire string, e.g. "fixed" gives FIXED while "Fixed" or
         * null gives null.
         */
        public static PostStatus getStatusByName(String status) {
            for (PostStatus s : values()) {
                if (s.getStatus().equals(status)) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * The getters and helpers above read through these accessors rather than the fields, so a
     * proxy subclass overriding them supplies the stored values.
     */
    @Override
    public long realmGet$commentsCount() {
        return this.commentsCount;
    }

    /**
     * Raw RealmList return type; callers cast each element to MediaItem.
     */
    @Override
    public RealmList realmGet$contents() {
        return this.contents;
    }

    @Override
    public long realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isLiked() {
        return this.isLiked;
    }

    @Override
    public boolean realmGet$isReady() {
        return this.isReady;
    }

    @Override
    public String realmGet$lang() {
        return this.lang;
    }

    @Override
    public RealmList realmGet$lastLikes() {
        return this.lastLikes;
    }

    @Override
    public long realmGet$likesCount() {
        return this.likesCount;
    }

    @Override
    public MissionResult realmGet$missionInfo() {
        return this.missionInfo;
    }

    @Override
    public Permissions realmGet$permissions() {
        return this.permissions;
    }

    @Override
    public long realmGet$priority() {
        return this.priority;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public RealmList realmGet$taggedUsers() {
        return this.taggedUsers;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public String realmGet$textTranslation() {
        return this.textTranslation;
    }

    @Override
    public long realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public ShortUser realmGet$user() {
        return this.user;
    }

    /**
     * Each realmSet$ method only assigns its field; every set- and with-method above funnels into
     * one of these.
     */
    public void realmSet$commentsCount(long value) {
        this.commentsCount = value;
    }

    public void realmSet$contents(RealmList value) {
        this.contents = value;
    }

    public void realmSet$createdAt(long value) {
        this.createdAt = value;
    }

    public void realmSet$id(long value) {
        this.id = value;
    }

    public void realmSet$isLiked(boolean value) {
        this.isLiked = value;
    }

    public void realmSet$isReady(boolean value) {
        this.isReady = value;
    }

    public void realmSet$lang(String value) {
        this.lang = value;
    }

    public void realmSet$lastLikes(RealmList value) {
        this.lastLikes = value;
    }

    public void realmSet$likesCount(long value) {
        this.likesCount = value;
    }

    public void realmSet$missionInfo(MissionResult value) {
        this.missionInfo = value;
    }

    public void realmSet$permissions(Permissions value) {
        this.permissions = value;
    }

    public void realmSet$priority(long value) {
        this.priority = value;
    }

    public void realmSet$status(String value) {
        this.status = value;
    }

    public void realmSet$taggedUsers(RealmList value) {
        this.taggedUsers = value;
    }

    public void realmSet$text(String value) {
        this.text = value;
    }

    public void realmSet$textTranslation(String value) {
        this.textTranslation = value;
    }

    public void realmSet$updatedAt(long value) {
        this.updatedAt = value;
    }

    public void realmSet$user(ShortUser value) {
        this.user = value;
    }
}
