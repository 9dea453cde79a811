/*
 * Models a comment notification and renders it as one row. updateFrom copies the post preview and
 * the first comment with its author out of a Notification2. CommentViewHolder turns them into a
 * sentence with a tappable author name, a single avatar in a horizontal sub-list and a post cover
 * loaded through PostCoverBinder via HasPost. Post and comment both take part in equals and
 * hashCode, so items whose base data matches but whose comment or post differs compare unequal.
 * Binding runs the base holder's bindItem first, then the comment text and avatar, then the cover.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.common.adapters.ShortUserItem;
import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public final class CommentNotificationItem
        extends NotificationItem implements HasPost {

    /**
     * Author and text of the first comment; null until updateFrom finds one, and read directly by
     * the view holder.
     */
    CommentWithUser commentSubject;
    private PostPreview post;

    public CommentNotificationItem(
            Notification2 notification,
            ItemActionListener listener,
            ItemRenderer shareMentionCommander) {
        super(notification, listener, shareMentionCommander);
    }

    /**
     * Runs the base update first, then fills post and commentSubject. Each field is overwritten
     * only when the notification supplies a value, so a missing post or comment leaves the earlier
     * value in place. Only index 0 of the comment list is used: with three comments, the first
     * one's author and text are kept.
     */
    @Override
    public void updateFrom(Notification2 notification) {
        super.updateFrom(notification);

        Post postSubject = notification.getPostObject();
        if (postSubject != null) {
            post = new PostPreview(postSubject);
        }
        List<Comment> comments = notification.getCommentSubjects();
        if (!comments.isEmpty()) {
            Comment comment = comments.get(0);
            if (comment != null) {
                commentSubject = new CommentWithUser(comment, comment.getUser());
            }
        }
    }

    /**
     * Null-safe comparison: equal when the base item is equal and both post and commentSubject are
     * equal or both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        CommentNotificationItem that = (CommentNotificationItem) o;

        if (post != null ? !post.equals(that.post) : that.post != null) {
            return false;
        }
        return commentSubject != null ? commentSubject.equals(that.commentSubject) : that.commentSubject == null;
    }

    /**
     * Combines the base hash with post and commentSubject using the 31 multiplier and 0 for a null
     * field, covering the same fields equals compares.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (post != null ? post.hashCode() : 0);
        result = 31 * result + (commentSubject != null ? commentSubject.hashCode() : 0);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new CommentViewHolder(itemView);
    }

    @Override
    public int getType() {
        return R.id.item_type_comment_notification_item;
    }

    @Override
    public PostPreview getPost() {
        return post;
    }

    public static final class CommentViewHolder extends NotificationItem.ViewHolder {

        /**
         * Both helpers receive this holder from field initializers, which run before the
         * constructor body; userSubjects still needs setUp before its list and adapter exist.
         */
        private final UserSubjectsBinder userSubjects =
                new UserSubjectsBinder(this);
        private final PostCoverBinder coverBinder =
                new PostCoverBinder(this);

        /**
         * Resolved once per holder and reused by every bind, both for the name span and for the
         * click spans' draw colour.
         */
        private final int linkColor;
        private final ForegroundColorSpan mentionSpan;
        private final CalligraphyTypefaceSpan typefaceSpan;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Must run before any bind, because bindComment reads userSubjects.userItems and
            // adapter, which are null until then.
            userSubjects.setUp();

            Resources resources = context.getResources();
            linkColor = resources.getColor(R.color.link);
            mentionSpan = new ForegroundColorSpan(linkColor);
            typefaceSpan = new CalligraphyTypefaceSpan(
                    TypefaceUtils.load(context.getAssets(), "fonts/Proxima Nova Semibold.otf"));
        }

        /**
         * Binds the base item first. Only if the comment and its author are present does it build
         * the sentence and the single-avatar list. The cover is bound in every case, and with a
         * null comment or user the text view and avatar list keep whatever the base bind or an
         * earlier bind left.
         */
        private void bindComment(CommentNotificationItem notification, List<Object> payloads) {
            super.bindItem(notification, payloads);

            CommentWithUser commentWithUser = notification.commentSubject;
            if (commentWithUser != null && commentWithUser.user != null) {
                UserData user = commentWithUser.user;
                SpanBuilder styledTextBuilder = new SpanBuilder();

                String userName = user.userName;
                String commentText = commentWithUser.text;
                ItemRenderer shareMentionCommander = notification.shareMentionCommander;

                // Only COMMENT and COMMENT_MENTION_EVENT produce text; the other listed types
                // throw RuntimeException. Example for COMMENT with user name U and text T: U in
                // link colour and semibold, a space, the commented-on string, a space, then T
                // formatted with its own click handling.
                switch (notification.type) {
                    case COMMENT: {
                        styledTextBuilder
                                .appendSpan(userName, mentionSpan, typefaceSpan, new ClickableSpan() {
                                    @Override
                                    public void onClick(View textView) {
                                        // Tapping the author name reports the author's userId with
                                        // ActionType.ONE to the item's listener.
                                        notification.listener.onItemAction(
                                                user.userId, ItemActionListener.ActionType.ONE);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // Overriding without calling super keeps ClickableSpan's
                                        // default underline off and paints the name in linkColor.
                                        ds.setColor(linkColor);
                                    }
                                })
                                .append(" ").append(context.getString(R.string.notification_commented_on)).append(" ")
                                .append(TextFormatter.format(
                                        context, commentText, new TextFormatter.ClickHandler(shareMentionCommander)
                                ));
                        break;
                    }
                    // Same layout as COMMENT, with the mentioned-you-in phrase between the name
                    // and the comment text.
                    case COMMENT_MENTION_EVENT: {
                        styledTextBuilder
                                .appendSpan(userName, mentionSpan, typefaceSpan, new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        notification.listener.onItemAction(
                                                user.userId, ItemActionListener.ActionType.ONE);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(linkColor);
                                    }
                                })
                                .append(" ").append(context.getString(R.string.notification_mentioned_you_in)).append(" ")
                                .append(TextFormatter.format(
                                        context, commentText, new TextFormatter.ClickHandler(shareMentionCommander)
                                ));
                        break;
                    }
                    case LIKE:
                    case MENTION:
                    case ISSUE_REGISTERED:
                    case ISSUE_SKIPPED:
                    case ISSUE_FIX:
                    case MISSION_LAUNCH:
                    case MISSION_WINNER: {
                        throw new RuntimeException("Something went terribly wrong");
                    }
                }
                contentTextView.setText(styledTextBuilder);

                // One avatar entry built from the comment's itemId and the author's avatar and
                // badge, sized for notifications.
                ShortUserItem userItem =
                        new ShortUserItem(commentWithUser.itemId, user.avatarUrl, user.levelBadge);
                userItem.avatarSize = R.dimen.notification_avatar_size;

                ItemList<ShortUserItem> userItems = userSubjects.userItems;
                @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
                ItemAdapter<AdapterRow> adapter = userSubjects.adapter;
                // The list is cleared and refilled with exactly one user, and only position 0 is
                // reported changed, so the sub-list shows a single avatar.
                userItems.clear();
                userItems.setItems(userItem);
                adapter.notifyItemChanged(0);
            }

            // Runs even when the comment is missing, so the cover follows getPost, which may be
            // null.
            coverBinder.bindPost(notification);
        }

        /**
         * Both bind entry points cast to CommentNotificationItem and share bindComment; any other
         * item type throws ClassCastException here.
         */
        @Override
        public void bindView(AdapterItem item, List payloads) {
            bindComment((CommentNotificationItem) item, payloads);
        }

        @Override
        public void bindItem(NotificationItem item, List payloads) {
            bindComment((CommentNotificationItem) item, payloads);
        }
    }

}
