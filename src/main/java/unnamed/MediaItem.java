/*
 * Describes one media attachment, picture or video, with a type string, a readiness flag, a main
 * URL, a thumbnail and two video URLs, mapped from JSON by Gson and stored by Realm under its id.
 * The nested ContentType enum turns the stored type string into IMAGE or VIDEO. getBestMatchUrl
 * uses that to pick a URL: the main url for pictures, and for videos the webm URL with the mp4 URL
 * as fallback. Accessors go through realmGet$/realmSet$ so a Realm proxy can override them.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class MediaItem extends RealmObject implements ContentRealmProxyInterface {

    /**
     * Each constant carries the exact type string the payload uses, and matching against it is
     * case-sensitive.
     */
    public enum ContentType {

        IMAGE("picture"),
        VIDEO("video");

        private final String contentName;

        ContentType(final String contentName) {
            this.contentName = contentName;
        }


        /**
         * Linear scan comparing with equals, so "Video" or an unknown string returns null rather
         * than throwing. The constant's name is the receiver of equals, so a null argument also
         * returns null without a NullPointerException.
         */
        public static ContentType asContentType(final String contentName) {
            for (ContentType contentType : values()) {
                if (contentType.getContentName().equals(contentName)) {
                    return contentType;
                }
            }
            return null;
        }

        public final String getContentName() {
            return contentName;
        }

    }

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    /**
     * Raw type string from "type"; determineContentType interprets it, and an unrecognised value
     * gives null.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("is_ready")
    private boolean isReady;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Called thumbnail in code but read from the "thumb_url" key.
     */
    @Expose
    @SerializedName("thumb_url")
    private String thumbnail;

    @Expose
    @SerializedName("webm_url")
    private String webmUrl;

    @Expose
    @SerializedName("mp4_url")
    private String mp4Url;

    public MediaItem() {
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

    public MediaItem withId(long id) {
        realmSet$id(id);
        return this;
    }

    public boolean isReady() {
        return realmGet$isReady();
    }

    /**
     * This setter is named isReady, overloading the getter, and there is no setReady.
     */
    public void isReady(boolean isReady) {
        realmSet$isReady(isReady);
    }

    public MediaItem withIsReady(boolean isReady) {
        realmSet$isReady(isReady);
        return this;
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public MediaItem withUrl(String url) {
        realmSet$url(url);
        return this;
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public MediaItem withThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
        return this;
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public MediaItem withType(String type) {
        realmSet$type(type);
        return this;
    }

    /**
     * Recomputed from the stored string on every call; nothing is cached.
     */
    public ContentType determineContentType() {
        return ContentType.asContentType(realmGet$type());
    }

    public String getWebmUrl() {
        return realmGet$webmUrl();
    }

    public void setWebmUrl(String webmUrl) {
        realmSet$webmUrl(webmUrl);
    }

    public MediaItem withWebmUrl(String webmUrl) {
        realmSet$webmUrl(webmUrl);
        return this;
    }

    public String getMp4Url() {
        return realmGet$mp4Url();
    }

    public void setMp4Url(String mp4Url) {
        realmSet$mp4Url(mp4Url);
    }

    public MediaItem withMp4Url(String mp4Url) {
        realmSet$mp4Url(mp4Url);
        return this;
    }

    /**
     * Prefers webm: returns webmUrl whenever it is non-null, even if empty, and only otherwise
     * mp4Url, which may itself be null.
     */
    public String getWebmOrMp4Url() {
        if (realmGet$webmUrl() != null) {
            return realmGet$webmUrl();
        } else {
            return realmGet$mp4Url();
        }
    }

    /**
     * Returns null for an unknown or null type. For example, type "picture" gives url, while type
     * "video" with webm null and mp4 set gives the mp4 URL. The thumbnail is never chosen and
     * isReady is not consulted.
     */
    public String getBestMatchUrl() {
        ContentType contentType = determineContentType();
        if (contentType == null) {
            return null;
        }
        switch (contentType) {
            case IMAGE:
                return realmGet$url();
            case VIDEO:
                return getWebmOrMp4Url();
            // Reached only if a constant is added without its own case, and then yields null.
            default:
                return null;
        }
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isReady() {
        return isReady;
    }

    @Override
    public String realmGet$mp4Url() {
        return mp4Url;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$webmUrl() {
        return webmUrl;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$isReady(boolean isReady) {
        this.isReady = isReady;
    }

    public void realmSet$mp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public void realmSet$webmUrl(String webmUrl) {
        this.webmUrl = webmUrl;
    }
}
