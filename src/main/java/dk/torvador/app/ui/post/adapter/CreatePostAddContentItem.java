/*
 * A fixed list row with no data of its own: its holder binds nothing, so the row's look comes
 * entirely from the item_create_post_add_content layout. The item supplies only the layout, a type
 * id and a holder factory, and each bind leaves the views as they were inflated.
 */
package dk.torvador.app.ui.post.adapter;

import dk.torvador.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.AdapterRow;
import unnamed.BaseViewHolder;

public final class CreatePostAddContentItem
        extends AdapterRow {

    public CreatePostAddContentItem() {
        initialize();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final int getType() {
        return R.id.item_type_create_post_add_content_item;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_create_post_add_content;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.create_post_add_content_image_view)
        ImageView imageView;

        @BindView(R.id.create_post_add_content_constraint_layout)
        public ConstraintLayout constraintLayout;

        public ViewHolder(View v) {
            super(v);
        }

        /**
         * No field depends on the item, so the item and payloads are ignored.
         */
        @Override
        public final void bindView(AdapterItem item, List payloads) {

        }

        @Override
        public final void detachFromWindow(AdapterItem item) {
        }

    }

}
