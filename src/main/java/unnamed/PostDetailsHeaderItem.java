/*
 * Details header for a post without media, built on AbstractPostDetailsHeaderItem. The item
 * creates an EmptyPostContent, and its holder supplies an EmptyPostContent.EmptyViewHolder as
 * content factory while leaving all binding to the inherited header holder. Three bind entry
 * points cast to PostDetailsHeaderItem before delegating.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.adapter.post.AbstractPostDetailsHeaderItem;

import java.util.List;

public final class PostDetailsHeaderItem
        extends AbstractPostDetailsHeaderItem<EmptyPostContent, PostDetailsHeaderItem, PostDetailsHeaderItem.PostDetailsHeaderViewHolder>
        implements PostItem<PostDetailsHeaderItem, PostDetailsHeaderItem.PostDetailsHeaderViewHolder>,
        EmptyPost<EmptyPostContent> {

    public PostDetailsHeaderItem(PostData context,
                                 PostViewTypes eventListener,
                                 ItemRenderer renderer) {
        // Takes no lifecycle callbacks, unlike PlainPostItem.
        super(context, eventListener, renderer);
    }

    @NonNull
    @Override
    public EmptyPostContent createContent() {
        // Each call creates a new empty content.
        return new EmptyPostContent();
    }

    @Override
    public PostDetailsHeaderViewHolder createViewHolder(View v) {
        // The inherited factory and owner fill the holder's listener and renderer slots, and there
        // is no playback helper.
        return new PostDetailsHeaderViewHolder(v, factory, owner);
    }

    @Override
    public int getType() {
        return R.id.item_type_post_details_header_item;
    }

    public static final class PostDetailsHeaderViewHolder
            extends AbstractPostDetailsHeaderItem.ViewHolder {

        @Override
        public void bindView(AdapterItem item, List payloads) {
            // Each override casts and then calls the inherited typed bindItem, so a wrong item
            // type fails here.
            super.bindItem((PostDetailsHeaderItem) item, payloads);
        }

        @Override
        public void bindItem(BaseUserPostItem item, List payloads) {
            super.bindItem((PostDetailsHeaderItem) item, payloads);
        }

        @Override
        public void bindItem(PostItemData item, List payloads) {
            super.bindItem((PostDetailsHeaderItem) item, payloads);
        }

        PostDetailsHeaderViewHolder(View view,
                                    PostViewTypes eventListener,
                                    ItemRenderer renderer) {
            super(view, eventListener, renderer);
        }

        @Override
        public PostContent.BaseContentFactory create(Context context,
                                                PostContent.StubProvider stubProvider,
                                                PostViewTypes eventListener) {
            // The content factory receives only the context, stub provider and listener, not this
            // holder.
            return new EmptyPostContent.EmptyViewHolder<>(context, stubProvider, eventListener);
        }
    }
}
