/*
 * Gson shape of a post: uuid, body text and nested content holding the original and thumbnail
 * URLs, each read from its snake_case JSON key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostDto {
    @SerializedName("uuid") @Expose public String uuid;

    @SerializedName("body") @Expose public String body;

    @SerializedName("content") @Expose public PostContent content;

    public static final class PostContent {
        @SerializedName("original_url") @Expose public String originalUrl;

        @SerializedName("thumb_url") @Expose public String thumbUrl;
    }
}
