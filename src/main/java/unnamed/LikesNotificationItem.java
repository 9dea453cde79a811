/*
 * Models a post notification that names one or more users, taken from the inherited shortUsers
 * list, and renders it as a sentence plus a post cover. updateFrom adds the post preview on top of
 * the multi-user data filled by the base class. LikesViewHolder picks the wording by notification
 * type: a joined list of liker names, a single mentioner, an issue registered by a user, or fixed
 * issue texts. Three bind entry points all lead to bindLikes, which binds the base holder first,
 * then the text, then the cover.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Represents a post notification from one or more users, such as likes or mentions.
 */
public final class LikesNotificationItem
        extends MultiUserNotificationItem implements HasPost {

    /**
     * Post preview used for the cover. It keeps an earlier value when a newer notification has no
     * post.
     */
    private PostPreview post;

    public LikesNotificationItem(
            Notification2 notification,
            ItemActionListener listener,
            ItemRenderer shareMentionCommander) {
        super(notification, listener, shareMentionCommander);
    }

    @Override
    public void updateFrom(Notification2 notification) {
        super.updateFrom(notification);

        Post postSubject = notification.getPostObject();
        if (postSubject != null) {
            post = new PostPreview(postSubject);
        }
    }

    /**
     * Adds post to the base equality, treating two null posts as equal.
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

        LikesNotificationItem that = (LikesNotificationItem) o;

        return post != null ? post.equals(that.post) : that.post == null;
    }

    /**
     * Mixes the post hash into the base hash, with 0 for a null post, in step with equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (post != null ? post.hashCode() : 0);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new LikesViewHolder(itemView);
    }

    @Override
    public int getType() {
        return R.id.item_type_likes_notification_item;
    }

    @Override
    public PostPreview getPost() {
        return post;
    }

    public static final class LikesViewHolder extends MultiUserViewHolder {

        /**
         * Fallback name shown when the notification carries no users; loaded once per holder.
         */
        private final String likeLabel;
        private final PostCoverBinder coverBinder =
                new PostCoverBinder(this);

        private final int linkColor;

        public LikesViewHolder(View itemView) {
            super(itemView);
            likeLabel = context.getString(R.string.label_like);

            Resources resources = context.getResources();
            linkColor = resources.getColor(R.color.link);
        }

        /**
         * Binds the base holder, takes the first user as name and click target, writes the
         * type-specific sentence as a spannable, then binds the cover.
         */
        private void bindLikes(LikesNotificationItem likes, List<Object> payloads) {
            super.bindItem(likes, payloads);

            SpanBuilder styledTextBuilder = new SpanBuilder();

            String userName;
            Long userId;
            List<UserData> shortUsers = likes.shortUsers;
            // With no users the name becomes likeLabel and userId stays null, so the MENTION and
            // ISSUE_REGISTERED click handlers do nothing.
            if (!shortUsers.isEmpty()) {
                UserData user = shortUsers.get(0);
                userName = user.userName;
                userId = user.userId;
            } else {
                userName = likeLabel;
                userId = null;
            }

            // Fresh spans on each bind. The LIKE loop replaces them for every name after the
            // first, so each span object is appended only once.
            ForegroundColorSpan linkSpan = new ForegroundColorSpan(linkColor);
            CalligraphyTypefaceSpan linkTypefaceSpan = new CalligraphyTypefaceSpan(
                    TypefaceUtils.load(context.getAssets(), "fonts/Proxima Nova Semibold.otf"));

            switch (likes.type) {
                // Joins every user name. More than two names get comma separators, exactly two get
                // the localized and-word, and one gets no separator. With A, B, C the text reads
                // "A, B, C" plus the liked phrase; with A and B it reads "A and B". With no users
                // the loop is skipped and only a space and the liked phrase remain.
                case LIKE: {
                    int numUsers = shortUsers.size();
                    for (int i = 0; i < numUsers; i++) {
                        UserData user = shortUsers.get(i);
                        if (numUsers > 2) {
                            if (i > 0) {
                                styledTextBuilder.append(", ");
                            }
                        } else if (numUsers == 2 && i > 0) {
                            //noinspection ConstantConditions
                            styledTextBuilder.append(" ").append(context.getString(R.string.word_and)).append(" ");
                        }

                        if (i > 0) {
                            // Avoid span reuse
                            linkSpan = new ForegroundColorSpan(linkColor);
                            linkTypefaceSpan = new CalligraphyTypefaceSpan(
                                    TypefaceUtils.load(context.getAssets(), "fonts/Proxima Nova Semibold.otf"));
                        }

                        styledTextBuilder.appendSpan(user.userName, linkSpan, linkTypefaceSpan, new ClickableSpan() {
                            @Override
                            public void onClick(View textView) {
                                // Each name's span captures its own user, so tapping a name
                                // reports that user's id with ActionType.ONE.
                                likes.listener.onItemAction(user.userId, ItemActionListener.ActionType.ONE);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(linkColor);
                            }
                        });
                    }

                    styledTextBuilder.append(" ")
                            .append(context.getString(R.string.notification_liked_your_post));

                    break;
                }
                // Uses only the first user, or the fallback label, followed by the mentioned-you
                // phrase.
                case MENTION: {
                    styledTextBuilder
                            .appendSpan(userName, linkSpan, linkTypefaceSpan,
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(View textView) {
                                            if (userId != null) {
                                                likes.listener.onItemAction(userId, ItemActionListener.ActionType.ONE);
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setColor(linkColor);
                                        }
                                    })
                            .append(" ").append(context.getString(R.string.notification_mentioned_you));
                    break;
                }
                // COMMENT, MISSION_LAUNCH and MISSION_WINNER throw RuntimeException when bound by
                // this holder.
                case COMMENT: {
                    throw new RuntimeException("Something went terribly wrong");
                }
                // Here the registered-by phrase comes first and the user name follows it.
                case ISSUE_REGISTERED: {
                    //noinspection ConstantConditions
                    styledTextBuilder
                            .append(context.getString(R.string.notification_issue_registered_by))
                            .append(" ")
                            .appendSpan(userName, linkSpan, linkTypefaceSpan,
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(View textView) {
                                            if (userId != null) {
                                                likes.listener.onItemAction(userId, ItemActionListener.ActionType.ONE);
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setColor(linkColor);
                                        }
                                    });
                    break;
                }
                // Skipped and fixed issues show a fixed phrase with no user name.
                case ISSUE_SKIPPED: {
                    styledTextBuilder
                            .append(context.getString(R.string.notification_issue_skipped));
                    break;
                }
                case ISSUE_FIX: {
                    styledTextBuilder
                            .append(context.getString(R.string.notification_issue_fixed));
                    break;
                }
                case MISSION_LAUNCH:
                case MISSION_WINNER: {
                    throw new RuntimeException("Something went terribly wrong");
                }
            }

            // The SPANNABLE buffer type makes the text view store its text as a Spannable.
            contentTextView.setText(styledTextBuilder, TextView.BufferType.SPANNABLE);

            coverBinder.bindPost(likes);
        }

        /**
         * All three overrides cast to LikesNotificationItem and route to bindLikes; any other item
         * type throws ClassCastException.
         */
        @Override
        public void bindView(AdapterItem item, List payloads) {
            bindLikes((LikesNotificationItem) item, payloads);
        }

        @Override
        public void bindItem(NotificationItem item, List payloads) {
            bindLikes((LikesNotificationItem) item, payloads);
        }

        @Override
        public void bindItem(MultiUserNotificationItem item, List payloads) {
            bindLikes((LikesNotificationItem) item, payloads);
        }
    }

}
