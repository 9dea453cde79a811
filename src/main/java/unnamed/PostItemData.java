/*
 * Lists the read-only post properties an item exposes on top of AdapterItem. BasePostItem backs
 * each getter with a field it copies from PostData.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface PostItemData<T extends PostItemData, VH extends RecyclerView.ViewHolder> extends AdapterItem<T, VH> {
    long getTimestamp();

    long getUpdatedAt();

    String getTitle();

    Post.PostStatus getVisibility();

    long getCreatedAt();

    boolean isActive();

    String getText();

    String getSubtitle();

    boolean isExpanded();

    String getUrl();

    String getDescription();

    boolean isSelected();

    boolean isHidden();

    boolean isLocked();

    String getCategory();

    boolean isDeleted();

    String getAuthor();

    boolean isFavorite();

    boolean isScheduled();

    boolean isChecked();

    boolean isPublished();
}
