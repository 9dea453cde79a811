/*
 * Generic view holder for user posts that funnels the untyped bind calls into one typed bindItem,
 * which runs the inherited post binding and then fills the location text from the item's
 * importName.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.torvador.app.ui.post.adapter.post.vh.AbstractPostItemViewHolder;

import java.util.List;

public abstract class BasePostViewHolder<IIH extends PostContent<IIH>,
                                         T extends BaseUserPostItem,
                                         VHH extends PostContent.BaseContentFactory<IIH, VHH, T>>
        extends AbstractPostItemViewHolder {

    @Override
    public void bindView(@NonNull AdapterItem item, @Nullable List payloads) {
        // After erasure the cast to T is checked only against BaseUserPostItem, so any other item
        // type fails here with a cast error.
        bindItem((T) item, payloads);
    }

    @Override
    public void bindItem(@NonNull PostItemData item,
                            @Nullable List payloads) {
        bindItem((T) item, payloads);
    }

    protected BasePostViewHolder(View view, PostViewTypes eventListener, ItemRenderer renderer) {
        super(view, eventListener, renderer);
    }

    protected BasePostViewHolder(View view, PostViewTypes eventListener, ItemRenderer renderer,
                                 ContentCallbacks playbackHelper) {
        super(view, eventListener, renderer, playbackHelper);
    }

    public void bindItem(@NonNull T item, List<Object> payloads) {
        // The inherited binding runs first, and the location text is set only after it.
        super.bindItem(item, payloads);
        locationTextView.setText(item.importName);
    }
}
