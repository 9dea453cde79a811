/*
 * Read-only accessors for one piece of post media.
 */
package unnamed;

/**
 * One media item of a post.
 */
public interface ContentRef {

    long id();

    MediaItem.ContentType contentType();

    String bestMatchUrl();

    boolean isReady();

    String thumbnail();
}
