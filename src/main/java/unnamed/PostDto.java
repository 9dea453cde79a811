package unnamed;

/**
 * Post as it arrives from the API. Its media URLs are nested in content.
 */
public class PostDto {
    @ApiField(value = "uuid") @Persisted public String uuid;

    @ApiField(value = "body") @Persisted public String body;

    @ApiField(value = "content") @Persisted public PostContent content;

    /**
     * Original and thumbnail URLs for a post's media.
     */
    public static final class PostContent {
        @ApiField(value = "original_url") @Persisted public String originalUrl;

        @ApiField(value = "thumb_url") @Persisted public String thumbUrl;
    }
}
