/*
 * Models a mission-ended notification. updateFrom copies the mission and the first post subject
 * out of a Notification2. The view holder shows a sentence naming the mission, the mission cover
 * through MissionCoverBinder, and up to one post thumbnail in a horizontal sub-list. Implementing
 * both HasPost and HasMission lets the shared cover and subject helpers read the item. The
 * holder's constructor builds the sub-list and its ItemList before any bind, and bindMission
 * relies on that list being set.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.common.adapters.ShortPostItem;
import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public final class MissionNotificationItem
        extends NotificationItem implements HasPost, HasMission {

    /**
     * Preview of the first post subject; it fills the single thumbnail slot.
     */
    private PostPreview post;
    /**
     * Mission data, read by the holder for the title and by MissionCoverBinder for the cover.
     */
    MissionData mission;

    public MissionNotificationItem(
            Notification2 notification,
            ItemActionListener listener,
            ItemRenderer shareMentionCommander) {
        super(notification, listener, shareMentionCommander);
    }

    /**
     * Each field is replaced only when the notification supplies a value, so a missing mission or
     * an empty post list keeps the earlier value. Only index 0 of the post list is used.
     */
    @Override
    public void updateFrom(Notification2 notification) {
        super.updateFrom(notification);

        Challenge mission = notification.getMissionObject();
        if (mission != null) {
            this.mission = new MissionData(mission);
        }
        List<Post> postSubjects = notification.getPostSubjects();
        if (!postSubjects.isEmpty()) {
            Post postSubject = postSubjects.get(0);
            if (postSubject != null) {
                post = new PostPreview(postSubject);
            }
        }
    }

    /**
     * Equal when the base item matches and post and mission are each equal or both null.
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

        MissionNotificationItem that = (MissionNotificationItem) o;

        if (post != null ? !post.equals(that.post) : that.post != null) {
            return false;
        }
        return mission != null ? mission.equals(that.mission) : that.mission == null;
    }

    /**
     * Base hash combined with post and mission hashes, using 0 for null, matching the fields
     * equals compares.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (post != null ? post.hashCode() : 0);
        result = 31 * result + (mission != null ? mission.hashCode() : 0);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new MissionNotificationViewHolder(itemView);
    }

    @Override
    public int getType() {
        return R.id.item_type_mission_notification_item;
    }

    @Override
    public MissionData getMission() {
        return mission;
    }

    @Override
    public PostPreview getPost() {
        return post;
    }

    public static final class MissionNotificationViewHolder extends NotificationItem.ViewHolder {

        private final MissionCoverBinder coverBinder = new MissionCoverBinder(this);
        private final PostSubjectsHolder subjectsHolder = new PostSubjectsHolder(this);

        private final ForegroundColorSpan titleSpan;
        private final CalligraphyTypefaceSpan typefaceSpan;

        /**
         * Builds the sub-list the same way UserSubjectsBinder.setUp does, but for post thumbnails,
         * and assigns subjectsHolder.postItems, which bindMission later needs to be non-null.
         */
        public MissionNotificationViewHolder(View itemView) {
            super(itemView);

            PostSubjectsHolder subjectsHolder = this.subjectsHolder;
            Context context = subjectsHolder.holder.context;
            RecyclerView subjectsRecyclerView = subjectsHolder.holder.subjectsRecyclerView;

            subjectsRecyclerView.setHasFixedSize(false);

            subjectsRecyclerView.setLayoutManager(
                    new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            RecyclerViewUtils.disableChangeAnimations(subjectsRecyclerView);

            ItemSpacingDecoration dec = new ItemSpacingDecoration(
                    context.getResources().getDimensionPixelOffset(R.dimen.subject_item_spacing), 0);
            subjectsRecyclerView.addItemDecoration(dec);

            // The adapter wraps postItems and is not kept in a field; later updates go through the
            // list.
            subjectsHolder.postItems = new ItemList<>();
            subjectsRecyclerView.setAdapter(ItemAdapter.create(subjectsHolder.postItems));

            // Both spans are built once and reused on every bind, each time attached to the single
            // mission title.
            titleSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.link));
            typefaceSpan = new CalligraphyTypefaceSpan(
                    TypefaceUtils.load(context.getAssets(), "fonts/Proxima Nova Semibold.otf"));
        }

        /**
         * Binds the base holder, writes the text only when a mission exists, then binds the cover
         * and the thumbnail list in every case.
         */
        private void bindMission(MissionNotificationItem notification, List<Object> payloads) {
            super.bindItem(notification, payloads);

            MissionData mission = notification.mission;
            if (mission != null) {
                String challengeTitle = mission.name;
                SpanBuilder styledTextBuilder = new SpanBuilder();
                // Example: mission name N gives the-mission string, a space, N in link colour and
                // semibold, a space, then the has-ended string.
                styledTextBuilder.append(context.getString(
                        R.string.notification_the_mission)).append(" ")
                        .appendSpan(challengeTitle,
                                titleSpan,
                                typefaceSpan)
                        .append(" ").append(context.getString(R.string.notification_has_ended));
                contentTextView.setText(styledTextBuilder);
            }

            // Runs even without a mission, in which case the default cover is shown.
            coverBinder.bindMission(notification);

            PostSubjectsHolder subjectsHolder = this.subjectsHolder;
            PostPreview post = notification.getPost();
            // A fresh list of zero or one thumbnail, built from the post's itemId and preview URL,
            // is passed to ListDiffer.set together with postItems.
            List<ShortPostItem> items = new ArrayList<>();
            if (post != null) {
                items.add(new ShortPostItem(post.itemId, post.previewUrl));
            }
            ListDiffer.set(subjectsHolder.postItems, items);
        }

        /**
         * Both bind entry points cast to MissionNotificationItem and share bindMission.
         */
        @Override
        public void bindView(AdapterItem item, List payloads) {
            bindMission((MissionNotificationItem) item, payloads);
        }

        @Override
        public void bindItem(NotificationItem item, List payloads) {
            bindMission((MissionNotificationItem) item, payloads);
        }

    }

}
