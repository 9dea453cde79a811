/*
 * Feed post item with no media. Its content is an EmptyPostContent and its holder's content
 * factory is an EmptyPostContent.EmptyViewHolder, so binding is just the base post binding reached
 * through BasePostViewHolder. Each bind entry point first casts to PlainPostItem.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.post.AbstractPostsFragment;

import java.util.List;

public final class PlainPostItem
        extends BaseUserPostItem<EmptyPostContent, PlainPostItem, PlainPostItem.PostViewHolder>
        implements PostItem<PlainPostItem, PlainPostItem.PostViewHolder>,
        EmptyPost<EmptyPostContent> {

    public PlainPostItem(PostData headerType,
                         PostViewTypes eventListener,
                         ItemRenderer renderer,
                         AbstractPostsFragment.LifecycleListenerSet callbacks) {
        // Lifecycle callbacks are passed to the parent and not kept here.
        super(headerType, eventListener, renderer, callbacks);
    }

    @NonNull
    @Override
    public EmptyPostContent createContent() {
        return new EmptyPostContent();
    }

    @Override
    public PostViewHolder createViewHolder(View v) {
        // The inherited factory and owner become the holder's event listener and renderer, and no
        // playback callbacks are passed.
        return new PostViewHolder(v, factory, owner);
    }

    @Override
    public int getType() {
        return R.id.item_type_plain_post_item;
    }

    public static final class PostViewHolder
            extends BasePostViewHolder {

        @Override
        public void bindView(AdapterItem item, List payloads) {
            // The cast fails for any item that is not a PlainPostItem.
            super.bindItem((PlainPostItem) item, payloads);
        }

        @Override
        public void bindItem(BaseUserPostItem item, List payloads) {
            super.bindItem((PlainPostItem) item, payloads);
        }

        @Override
        public void bindItem(PostItemData item, List payloads) {
            super.bindItem((PlainPostItem) item, payloads);
        }

        PostViewHolder(View view,
                       PostViewTypes eventListener,
                       ItemRenderer renderer) {
            super(view, eventListener, renderer);
        }

        @Override
        public PostContent.BaseContentFactory create(Context context,
                                                PostContent.StubProvider stubProvider,
                                                PostViewTypes eventListener) {
            // Unlike the mixed post holders, this holder does not pass itself to the content
            // holder. Only the context, stub provider and listener go in.
            return new EmptyPostContent.EmptyViewHolder<>(context, stubProvider, eventListener);
        }
    }
}
