/*
 * Read-only accessors for one post's display values: text with its translation and language,
 * counts, author fields, media contents and thumbnails, recent likers, and three can-flags for
 * delete, update and report.
 */
package unnamed;

import java.util.List;

/**
 * The values of a post that its list rows show.
 */
public interface PostData {

    long id();

    String text();

    String textTranslation();

    String lang();

    long likesCount();

    long commentsCount();

    Post.PostStatus statusEnum();

    long userId();

    String userName();

    String userAvatar();

    String userBadge();

    boolean isReady();

    boolean isLiked();

    long createdAt();

    Post.ContentsType contentsType();

    ScheduleInfo missionInfo();

    List<ContentRef> contents();

    String bestMatchUrl();

    String firstBestMatchUrl();

    String thumbnail();

    boolean contentReady();

    List<LikerRef> lastLikes();

    boolean canDelete();

    boolean canUpdate();

    boolean canReport();
}
