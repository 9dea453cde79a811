/*
 * Copies a Post into plain fields behind the PostData interface and converts nested data into its
 * own types: mission info into MissionInfo, each media item into ContentItem and each recent liker
 * into LikerItem. Subclasses only add fields. The accessors show real values only after mapFrom
 * has run. Before that they return defaults, and the accessors that read the first content item
 * throw because the list is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple mapped-data collecting class for {@link Post} object
 */
public abstract class MissionEntry implements PostData {

    private long id;
    private String text;
    private String textTranslation;
    private long likesCount;
    private long commentsCount;
    private Post.PostStatus statusEnum;
    private Post.ContentsType contentsType;
    private long userId;
    private String userName;
    private String userAvatar;
    private String userBadge;
    private boolean isReady;
    private boolean isLiked;
    private long createdAt;
    private String lang;
    private ScheduleInfo missionInfo;
    /**
     * Created once and only ever appended to. mapFrom never clears it, so mapping twice into one
     * instance keeps the earlier items ahead of the new ones.
     */
    private final List<ContentRef> contents = new ArrayList<>();
    /**
     * Same append-only rule as contents.
     */
    private final List<LikerRef> lastLikes = new ArrayList<>();
    private boolean canDelete;
    private boolean canUpdate;
    private boolean canReport;

    @Override
    public final long id() {
        return id;
    }

    @Override
    public final String text() {
        return text;
    }

    @Override
    public final String textTranslation() {
        return textTranslation;
    }

    @Override
    public final String lang() {
        return lang;
    }

    @Override
    public final long likesCount() {
        return likesCount;
    }

    @Override
    public final long commentsCount() {
        return commentsCount;
    }

    @Override
    public final Post.PostStatus statusEnum() {
        return statusEnum;
    }

    @Override
    public final long userId() {
        return userId;
    }

    @Override
    public final String userName() {
        return userName;
    }

    @Override
    public final String userAvatar() {
        return userAvatar;
    }

    @Override
    public final String userBadge() {
        return userBadge;
    }

    @Override
    public final boolean isReady() {
        return isReady;
    }

    @Override
    public final boolean isLiked() {
        return isLiked;
    }

    @Override
    public final long createdAt() {
        return createdAt;
    }

    @Override
    public final Post.ContentsType contentsType() {
        return contentsType;
    }

    @Override
    public final ScheduleInfo missionInfo() {
        return missionInfo;
    }

    @Override
    public final List<ContentRef> contents() {
        return contents;
    }

    /**
     * Reads only the first content item; an empty contents list makes this throw
     * IndexOutOfBoundsException.
     */
    @Override
    public final String bestMatchUrl() {
        return contents.get(0).bestMatchUrl();
    }

    /**
     * Returns the same value as bestMatchUrl, since both read the first item.
     */
    @Override
    public final String firstBestMatchUrl() {
        return contents.get(0).bestMatchUrl();
    }

    /**
     * Thumbnail of the first content item; throws when contents is empty.
     */
    @Override
    public final String thumbnail() {
        return contents.get(0).thumbnail();
    }

    /**
     * Readiness of the first content item only, separate from the post's own isReady flag.
     */
    @Override
    public final boolean contentReady() {
        return contents.get(0).isReady();
    }

    @Override
    public final List<LikerRef> lastLikes() {
        return lastLikes;
    }

    @Override
    public final boolean canDelete() {
        return canDelete;
    }

    @Override
    public final boolean canUpdate() {
        return canUpdate;
    }

    @Override
    public final boolean canReport() {
        return canReport;
    }

    /**
     * Fills every scalar field from src, then appends the mapped content and liker lists. Returns
     * this so callers can write new X().mapFrom(post).
     */
    public final MissionEntry mapFrom(Post src) {
        id = src.getId();
        text = src.getText();
        textTranslation = src.getTextTranslation();
        lang = src.getLang();
        likesCount = src.getLikesCount();
        commentsCount = src.getCommentsCount();
        statusEnum = src.getStatusEnum();
        userId = src.getUserId();
        userName = src.getUserName();
        userAvatar = src.getUserAvatar();
        userBadge = src.getUserBadge();
        isReady = src.isReady();
        isLiked = src.getIsLiked();
        createdAt = src.getCreatedAt();
        // The contents type and the three permission flags are worked out by Post, not copied as
        // raw fields.
        contentsType = src.determineContentsType();
        canDelete = src.canBeDeleted();
        canUpdate = src.canBeUpdated();
        canReport = src.canBeReported();

        final MissionResult mi = src.getMissionInfo();
        // Assigned only when the Post has mission data. Otherwise missionInfo stays null, or keeps
        // its earlier value on a repeated call.
        if (mi != null) missionInfo = new MissionInfo().mapFrom(mi);

        // Keeps the Post's content order, which is why contents.get(0) is the first media item.
        for (MediaItem media : src.getContents()) {
            contents.add(new ContentItem().mapFrom(media));
        }

        for (ShortUser liker : src.getLastLikes()) {
            lastLikes.add(new LikerItem().mapFrom(liker));
        }

        return this;
    }

    /**
     * Plain copy of a post's mission result: id, name, win flag and status.
     */
    public static final class MissionInfo implements ScheduleInfo {

        private long missionId;
        private String missionName;
        private boolean win;
        private Challenge.ViewFilter missionStatus;

        @Override
        public long missionId() {
            return missionId;
        }

        @Override
        public String missionName() {
            return missionName;
        }

        @Override
        public boolean win() {
            return win;
        }

        @Override
        public Challenge.ViewFilter missionStatus() {
            return missionStatus;
        }

        /**
         * Package-private; mapFrom above calls it once per Post that has a MissionResult, and it
         * returns this.
         */
        final ScheduleInfo mapFrom(MissionResult mi) {
            missionId = mi.getMissionId();
            missionName = mi.getMissionName();
            win = mi.isWin();
            // Stores the status as already converted to Challenge.ViewFilter by MissionResult.
            missionStatus = mi.getMissionStatusEnum();

            return this;
        }
    }

    /**
     * Copy of one media item as a ContentRef. The first instance in contents supplies the entry's
     * URL, thumbnail and readiness accessors.
     */
    public static final class ContentItem implements ContentRef {

        private long id;
        private MediaItem.ContentType contentType;
        private String bestMatchUrl;
        private String thumbnail;
        private boolean isReady;

        @Override
        public final long id() {
            return id;
        }

        @Override
        public final MediaItem.ContentType contentType() {
            return contentType;
        }

        @Override
        public final String bestMatchUrl() {
            return bestMatchUrl;
        }


        @Override
        public final boolean isReady() {
            return isReady;
        }

        @Override
        public final String thumbnail() {
            return thumbnail;
        }

        /**
         * Fills all five fields from media and returns this so mapFrom can add it in one
         * expression.
         */
        final ContentRef mapFrom(MediaItem media) {
            id = media.getId();
            contentType = media.determineContentType();
            bestMatchUrl = media.getBestMatchUrl();
            thumbnail = media.getThumbnail();
            isReady = media.isReady();
            return this;
        }
    }
}
