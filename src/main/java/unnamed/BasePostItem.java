/*
 * Holds one post as a list item. The constructor copies a PostData snapshot into plain fields,
 * creates the content part through createContent and lets that part bind the same PostData.
 * loadFrom can be called again to refresh the item from new data; each call rebinds the content
 * and then clears the per-item UI flags through reset. The getters serve the PostItemData
 * interface, and equals and hashCode cover every field, so two items are equal only when all their
 * state matches. Sorting and getStableId both use the creation time, not the row id passed to the
 * superclass.
 */
package unnamed;

import dk.torvador.app.ui.common.adapters.ShortUserItem;
import dk.torvador.app.ui.post.AbstractPostsFragment;
import dk.torvador.app.ui.post.adapter.post.vh.AbstractPostItemViewHolder;

import java.util.List;

/**
 * Base list item for a post, holding the post fields and a content part of type PIH.
 */
public abstract class BasePostItem<PIH extends PostContent<PIH>, I extends BasePostItem, VH extends AbstractPostItemViewHolder> extends IdentifiableItem<I, VH> implements Identifiable<I, VH>, PostItemData<I, VH>, PostContent<PIH> {

    protected final ItemRenderer owner;
    protected final PostViewTypes factory;
    private final AbstractPostsFragment.LifecycleListenerSet stubProvider;
    /**
     * Created in initContent before the first loadFrom; bind and reset both call into it, so it
     * must not be null by then.
     */
    protected PIH content;
    /**
     * Holds PostData.userId from the last loadFrom.
     */
    public long sortKey;
    private String title;
    private String category;
    private String author;
    private String description;
    private boolean scheduled;
    private boolean published;
    private boolean active;
    private long scheduleTime;
    public boolean selected;
    public boolean deleted;
    public boolean locked;
    public boolean checked;
    public boolean favorite;
    private boolean isLockedFlag;
    private String subtitle;
    public boolean expanded;
    public boolean hidden;
    private long createdAt;
    public long timestamp;
    private long updatedAt;
    public Post.PostStatus visibility;
    public String text;
    public String url;

    @Override
    public int compareTo(final Identifiable o) {
        // The other item comes first, so items sort by stable id (the creation time) from highest
        // to lowest.
        return Long.compare(((Identifiable) o).getStableId(), createdAt);
    }

    protected BasePostItem(final PostData itemContext, final PostViewTypes factory, final ItemRenderer stub,
                           final AbstractPostsFragment.LifecycleListenerSet lifecycleListenerSet) {
        // Derives the row id from the post id with slot ONE, so post id 7 becomes 7 * 3 + 0 = 21,
        // while slots TWO and THREE of the same post would give 22 and 23.
        this(itemContext, factory, stub, lifecycleListenerSet,
                TripleIndexCodec.encode(itemContext.id(), TripleIndexCodec.TripleSlots.ONE));
    }

    protected BasePostItem(final PostData itemContext, final PostViewTypes factory, final ItemRenderer stub,
                           final AbstractPostsFragment.LifecycleListenerSet lifecycleListenerSet, final long id) {
        // super gets the given id as the row identifier; getStableId returns the creation time that
        // loadFrom sets.
        super(id);
        // Runs before factory, owner and stubProvider are assigned, so at this point they are
        // still null.
        initialize();
        this.factory = factory;
        this.owner = stub;
        this.stubProvider = lifecycleListenerSet;

        // The content must exist before loadFrom, because loadFrom calls bind and reset, and both
        // use content.
        initContent();
        loadFrom(itemContext);
    }

    /**
     * Subclasses may override this; it runs inside the constructor, before any subclass field
     * initializers.
     */
    protected void initContent() {
        content = createContent();
    }

    public final void loadFrom(final PostData itemContext) {
        // Values arrive under other names: the likes count goes to timestamp, the comments count
        // to updatedAt, userName to title, userAvatar to category, userBadge to author, and lang
        // to subtitle. isLiked, canDelete, canUpdate and canReport go to expanded, hidden, deleted
        // and locked.
        sortKey = itemContext.userId();
        title = itemContext.userName();
        category = itemContext.userAvatar();
        author = itemContext.userBadge();
        text = itemContext.text();
        url = itemContext.textTranslation();
        timestamp = itemContext.likesCount();
        updatedAt = itemContext.commentsCount();
        visibility = itemContext.statusEnum();
        createdAt = itemContext.createdAt();
        subtitle = itemContext.lang();
        isLockedFlag = itemContext.isReady();
        expanded = itemContext.isLiked();
        hidden = itemContext.canDelete();
        deleted = itemContext.canUpdate();
        locked = itemContext.canReport();
        final ScheduleInfo scheduleInfo = itemContext.missionInfo();
        // Without ScheduleInfo, the scheduled, published, active, scheduleTime and description
        // fields keep their earlier values: false, 0 or null on the first load, and the last
        // loaded values on a reload.
        if (scheduleInfo != null) {
            scheduled = true;
            published = scheduleInfo.win();
            // True only for the ACTIVE status; any other status, including null, gives false.
            active = scheduleInfo.missionStatus() == Challenge.ViewFilter.ACTIVE;
            scheduleTime = scheduleInfo.missionId();
            description = scheduleInfo.missionName();
        }

        // Goes through the overridable bind, so subclasses such as BaseUserPostItem read extra
        // data here. During construction this runs before their field initializers.
        bind(itemContext);

        // Clearing checked, favorite and selected last means a reload never keeps selection state
        // from the previous data.
        reset();
    }


    @Override
    public void bind(final PostData context) {
        content.bind(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_post;
    }

    @Override
    public final void reset() {
        checked = false;
        favorite = false;
        selected = false;
        content.reset();
    }


    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getText() {
        return text;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final boolean isFavorite() {
        return favorite;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public final Post.PostStatus getVisibility() {
        return visibility;
    }

    /**
     * Returns the post's creation time in seconds, the same value as getStableId.
     */
    @Override
    public final long getCreatedAt() {
        return createdAt;
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public final boolean isExpanded() {
        return expanded;
    }

    @Override
    public final boolean isHidden() {
        return hidden;
    }

    @Override
    public final boolean isLocked() {
        return locked;
    }

    @Override
    public final String getCategory() {
        return category;
    }

    @Override
    public final String getAuthor() {
        return author;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final boolean isScheduled() {
        return scheduled;
    }

    @Override
    public final boolean isPublished() {
        return published;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final boolean isDeleted() {
        return deleted;
    }

    /**
     * Returns the creation time rather than the id given to the superclass, so two posts with the
     * same createdAt have the same stable id.
     */
    @Override
    public final long getStableId() {
        return createdAt;
    }

    /**
     * Throws UnsupportedOperationException unless a subclass overrides it.
     */
    public List<ShortUserItem> getUsers() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final BasePostItem<?, ?, ?> that = (BasePostItem<?, ?, ?>) o;

        if (sortKey != that.sortKey) return false;
        if (visibility != that.visibility) return false;
        if (updatedAt != that.updatedAt) return false;
        if (createdAt != that.createdAt) return false;
        if (isLockedFlag != that.isLockedFlag) return false;
        if (expanded != that.expanded) return false;
        if (scheduled != that.scheduled) return false;
        if (published != that.published) return false;
        if (active != that.active) return false;
        if (scheduleTime != that.scheduleTime) return false;
        if (hidden != that.hidden) return false;
        if (locked != that.locked) return false;
        if (deleted != that.deleted) return false;
        if (selected != that.selected) return false;
        if (checked != that.checked) return false;
        if (favorite != that.favorite) return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
        if (factory != null ? !factory.equals(that.factory) : that.factory != null) return false;
        if (stubProvider != null ? !stubProvider.equals(that.stubProvider) : that.stubProvider != null)
            return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (author != null ? !author.equals(that.author) : that.author != null) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (timestamp != that.timestamp) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (factory != null ? factory.hashCode() : 0);
        result = 31 * result + (stubProvider != null ? stubProvider.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (int) (sortKey ^ (sortKey >>> 32));
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (updatedAt ^ (updatedAt >>> 32));
        result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (isLockedFlag ? 1 : 0);
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + (scheduled ? 1 : 0);
        result = 31 * result + (published ? 1 : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (int) (scheduleTime ^ (scheduleTime >>> 32));
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (locked ? 1 : 0);
        result = 31 * result + (deleted ? 1 : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (favorite ? 1 : 0);
        return result;
    }
}
