/*
 * Narrows PostItemData to items with an AbstractPostItemViewHolder and adds no methods.
 */
package unnamed;

import dk.torvador.app.ui.post.adapter.post.vh.AbstractPostItemViewHolder;

public interface PostItem<T extends PostItem, VH extends AbstractPostItemViewHolder> extends PostItemData<T, VH> {


}
