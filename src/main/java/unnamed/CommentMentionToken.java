package unnamed;

/**
 * Type token for COMMENT_NEW_MENTION payloads, parsed as a Post event with a User2 subject.
 */
final class CommentMentionToken extends cpk<ActionEvent<Post, User2>> {
}
