/*
 * Carries one long value under the JSON key "last_comment".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CommentCursor {
    @Expose
    @SerializedName("last_comment")
    public long lastComment;
}
