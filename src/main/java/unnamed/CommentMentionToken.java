/*
 * Gson type token that keeps the ActionEvent<Post, User2> generic arguments for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

final class CommentMentionToken extends TypeToken<ActionEvent<Post, User2>> {
}
