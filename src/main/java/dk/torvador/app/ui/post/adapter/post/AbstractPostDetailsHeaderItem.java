/*
 * Models the header of a post details screen and binds it to a row with a horizontal list of liker
 * avatars. On each bind, the item copies the post's last likes into ShortUserItem entries and
 * includes that list in equals and hashCode. The view holder inflates the likes layout into its
 * sub-container stub at construction and sets up the list's layout, adapter and spacing once. On
 * each bind it either hides the likes area when there are no users, or shows at most two avatars
 * and a plural count label.
 */
package dk.torvador.app.ui.post.adapter.post;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.adapters.ShortUserItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.BasePostViewHolder;
import unnamed.BaseUserPostItem;
import unnamed.ContentCallbacks;
import unnamed.ItemAdapter;
import unnamed.PostData;
import unnamed.ItemList;
import unnamed.ItemRenderer;
import unnamed.ItemSpacingDecoration;
import unnamed.ListDiffer;
import unnamed.PairIndexCodec;
import unnamed.PostContent;
import unnamed.PostItemData;
import unnamed.PostViewTypes;
import unnamed.RecyclerViewUtils;
import unnamed.LikerRef;

public abstract class AbstractPostDetailsHeaderItem<IIH extends PostContent<IIH>, I extends AbstractPostDetailsHeaderItem, VH extends AbstractPostDetailsHeaderItem.ViewHolder>
        extends BaseUserPostItem<IIH, I, VH> {
    /**
     * Created in initContent and refilled on each bind. getUsers returns this same list, so the
     * view holder sees what bind put there.
     */
    private List<ShortUserItem> likers;

    public AbstractPostDetailsHeaderItem(PostData item, PostViewTypes listener, ItemRenderer list) {
        // The row id passed up is PairIndexCodec.encode of the post id and slot ONE, not the raw
        // post id.
        super(item, listener, list, PairIndexCodec.encode(item.id(), PairIndexCodec.PairSlots.ONE));
    }

    @Override
    public final void initContent() {
        // likers is created here, so getUsers, bind, equals and hashCode need initContent to have
        // run first.
        super.initContent();
        this.likers = new ArrayList<>();
    }

    @Override
    public final List<ShortUserItem> getUsers() {
        return likers;
    }


    @Override
    public final void bind(PostData item) {
        super.bind(item);

        List<LikerRef> likers1 = item.lastLikes();
        // Cleared before the null check, so a post with no last likes ends with an empty list
        // rather than keeping the previous post's likers.
        likers.clear();
        if (likers1 == null)
            return;

        for (LikerRef user : likers1) {
            // Only the id, avatar and level badge of each liker are kept.
            likers.add(new ShortUserItem(user.id(), user.avatar(), user.levelBadge()));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        AbstractPostDetailsHeaderItem item = (AbstractPostDetailsHeaderItem) o;

        // Adds the liker list to the parent's checks, so a difference in likers alone makes two
        // items unequal. hashCode below mixes in the same list to stay consistent.
        return likers.equals(item.likers);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + likers.hashCode();
        return result;
    }


    @Override
    public final int getLayoutRes() {
        return R.layout.item_post_details_header;
    }


    public static abstract class ViewHolder<VH extends ViewHolder, PIH extends PostContent<PIH>, T extends BaseUserPostItem<PIH, T, VH>, VHH extends PostContent.BaseContentFactory<PIH, VHH, T>>
            extends BasePostViewHolder<PIH, T, VHH> {
        /**
         * The list behind the likes adapter; each bind replaces its contents through
         * ListDiffer.set.
         */
        private final ItemList<ShortUserItem> likersAdapter;
        public final SubContainerViewStubWrapper subContainerWrapper;

        public ViewHolder(View rootView, PostViewTypes listener, ItemRenderer list) {
            this(rootView, listener, list, null);
        }

        @SuppressWarnings("unchecked")
        public ViewHolder(View rootView, PostViewTypes listener, ItemRenderer list, ContentCallbacks settings) {
            super(rootView, listener, list, settings);

            // The stub is inflated once here, so the likes views exist before any bind. A ViewStub
            // can be inflated only once.
            ViewStub subContainerViewStub = this.subContainerViewStub;
            subContainerViewStub.setLayoutResource(R.layout.stub_post_details_likes);
            View subContainerView = subContainerViewStub.inflate();

            this.subContainerWrapper = new SubContainerViewStubWrapper(subContainerView);

            //Set up likes recycler-view...
            RecyclerView likesRecyclerView = subContainerWrapper.likesRecyclerView;
            likesRecyclerView.setHasFixedSize(true);
            // Horizontal and not reversed. setHasFixedSize above tells the list that its own size
            // does not depend on the adapter contents.
            likesRecyclerView.setLayoutManager(new LinearLayoutManager(likesRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            RecyclerViewUtils.disableChangeAnimations(likesRecyclerView);

            this.likersAdapter = new ItemList<>();
            likesRecyclerView.setAdapter(ItemAdapter.create(likersAdapter));

            //Give likes-view some space...
            Resources resources = context.getResources();
            likesRecyclerView.addItemDecoration(new ItemSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.likes_item_spacing), 0));
        }


        @Override
        public void bindView(AdapterItem item, List payloads) {
            // Both untyped bind entry points cast to T and end in the typed bindItem below.
            bindItem((T) item, payloads);
        }

        @Override
        public void bindItem(PostItemData item, List payloads) {
            bindItem((T) item, payloads);
        }

        @Override
        public void bindItem(T item, List<Object> payloads) {
            super.bindItem(item, payloads);

            ConstraintLayout likesContainerConstraintLayout = subContainerWrapper.likesContainerConstraintLayout;
            List<ShortUserItem> users = item.getUsers();
            // An empty list hides the whole likes container, including the count text, which keeps
            // its earlier value.
            if (users.isEmpty()) {
                likesContainerConstraintLayout.setVisibility(View.GONE);
            } else {
                likesContainerConstraintLayout.setVisibility(View.VISIBLE);

                //Limit the number of items shown for if that count is high
                int itemCount = Math.min(2, users.size());
                // Shows at most two avatars: five likers give subList(0, 2), and one liker gives
                // subList(0, 1).
                ListDiffer.set(likersAdapter, users.subList(0, itemCount));

                //Set likes TextView
                Resources resources = context.getResources();
                String likeCountLabel = resources.getQuantityString(R.plurals.post_likes_count, (int) item.timestamp, item.timestamp);
                subContainerWrapper.likesTextView.setText(likeCountLabel);
            }
        }


        public static class SubContainerViewStubWrapper {
            @BindView(R.id.include_sub_container_likes_container_constraint_layout)
            public ConstraintLayout likesContainerConstraintLayout;
            @BindView(R.id.include_sub_container_likes_recycler_view)
            RecyclerView likesRecyclerView;
            @BindView(R.id.include_sub_container_likes_text_view)
            TextView likesTextView;

            /**
             * Fields are bound from the inflated likes layout here, so they are set before the
             * view holder's setup uses them.
             */
            SubContainerViewStubWrapper(View rootView) {
                ButterKnife.bind(this, rootView);
            }
        }
    }
}
