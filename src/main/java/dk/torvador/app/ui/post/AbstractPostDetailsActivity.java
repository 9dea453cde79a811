/*
 * Builds the post details screen: a single RecyclerView whose adapter concatenates six item
 * sections (receipt header, post header, comments, placeholder, progress footer, error row) in
 * that fixed order, so global positions are offsets across them. initHelper reads the post id from
 * the intent, and createViewModel needs it to build the PostViewModel factory. The view model's
 * LiveData streams are observed there and routed into the sections through small handlers. Clicks
 * on header and comment view holders are caught by adapter event hooks that open other screens,
 * start translations, toggle sort order or ask for confirmation. Subclasses decide which
 * manage-post actions they handle themselves through handlePostAction.
 */
package dk.torvador.app.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.LoadingErrorItem;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.dialogs.ShareDialog;
import dk.torvador.app.ui.post.adapter.CommentItem;
import dk.torvador.app.ui.post.adapter.post.AbstractPostDetailsHeaderItem;
import dk.torvador.app.ui.post.content.ContentViewActivity;
import dk.torvador.app.ui.profile.ProfileActivityImpl;
import dk.torvador.app.ui.view.ShareFloatingActionImageView;
import dk.torvador.app.ui.view.mention.ShareMentionEditText;

import im.ene.toro.exoplayer.ToolbarState;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdminRoles;
import unnamed.AlertDialog2;
import unnamed.AppLongIdFactory;
import unnamed.AutoPlayManager;
import unnamed.BaseViewModel;
import unnamed.BaseApplication;
import unnamed.BasePostItem;
import unnamed.Comment;
import unnamed.ContentCallbacks;
import unnamed.DefaultReceiptItem;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.EndlessScrollListener;
import unnamed.ItemAdapter;
import unnamed.ItemClickFilter;
import unnamed.ItemClickHook;
import unnamed.PostData;
import unnamed.ItemList;
import unnamed.ItemLongClickHook;
import unnamed.ItemRenderer;
import unnamed.KeyboardUtils;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.MixedPostDetailsHeaderItem;
import unnamed.PairIndexCodec;
import unnamed.Post;
import unnamed.PostDetailsHeaderItem;
import unnamed.PostViewModel;
import unnamed.PostViewModel2;
import unnamed.PostViewTypes;
import unnamed.PopupMenuWrapper;
import unnamed.ReceiptFooterItem;
import unnamed.ReceiptItemBase;
import unnamed.RecyclerViewUtils;
import unnamed.SectionBase;
import unnamed.SmoothScroller;
import androidx.transition.AutoTransition;
import unnamed.ShortUser;
import unnamed.User2;
import androidx.lifecycle.ViewModelProviders;
import androidx.core.content.ContextCompat;
import unnamed.AdapterRow;
import unnamed.AdapterItem;

public abstract class AbstractPostDetailsActivity extends AbstractToolbarActivity
        implements
        SwipeRefreshLayout.OnRefreshListener, ShareDialog.ActionListener,
        AbstractManagePostDialogFragment.ActionListener, ShareMentionEditText.MentionListener,
        PostViewTypes, ContentCallbacks, ItemRenderer {

    /**
     * Intent extra key read in initHelper to get the post id. It has package visibility, so other
     * classes in this package can use the same key when building the intent.
     */
    static final String postIdKey = KeyUtils.buildKeyName("AbstractPostDetailsActivity", "POST_ID");
    /**
     * Bundle key for a comment id. onAction with request code 9007 reads the comment to delete
     * from this key.
     */
    private static final String commentIdKey = KeyUtils.buildKeyName("AbstractPostDetailsActivity", "COMMENT_ID");
    /**
     * One pool created per activity and returned by getRecycledViewPool on every call, so all
     * callers share the same instance.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    @BindView(R.id.container)
    Container container;
    @BindView(R.id.comment_container_linear_layout)
    LinearLayout commentContainerLinearLayout;
    @BindView(R.id.comment_edit_text)
    ShareMentionEditText commentEditText;
    @BindView(R.id.post_comment_image_view)
    ImageView postCommentImageView;
    @BindView(R.id.share_floating_action_image_view)
    ShareFloatingActionImageView shareFloatingActionImageView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ShareMentionEditText.MentionAdapter mentionAdapter;
    /**
     * The six sections are added to the adapter in the same order as these fields, which fixes
     * where each section's rows start in the global position space.
     */
    private ItemList<ReceiptHeaderItem> receiptSection;
    private ItemList<AbstractPostDetailsHeaderItem> headerSection;
    private ItemList<CommentItem> commentSection;
    private ItemList<DefaultReceiptItem> placeholderSection;
    private ItemList<ReceiptItemBase> progressSection;
    private ItemList<LoadingErrorItem> errorSection;
    /**
     * Refreshed by updateRole whenever the current user changes. When it is true, getLayoutType
     * returns ViewType.TWO regardless of post status.
     */
    private boolean hasModeratorRole;
    /**
     * Set once in initHelper. Used to key the view model factory and to open the likes screen.
     */
    private long postId;
    /**
     * Created in setupContentView. showComments clears its loading flag, and onLoadingMoreChanged
     * sets or clears its finished flag.
     */
    private EndlessScrollListener endlessScrollListener;
    private ItemAdapter<AdapterRow> adapter;
    private AutoPlayManager autoPlayManager;

    @Override
    public final void initHelper(Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);
        // Without extras the screen cannot know which post to show, so it fails immediately. A
        // bundle that lacks the key still passes this check, and Bundle.getLong then yields 0.
        if (getIntent().getExtras() == null) {
            throw new RuntimeException("No extras passed");
        }
        postId = getIntent().getExtras().getLong(postIdKey);
    }

    /**
     * Casts the inherited viewModel field to PostViewModel. A ClassCastException is thrown if that
     * field does not hold the object built in createViewModel.
     */
    private PostViewModel postViewModel() {
        return (PostViewModel) viewModel;
    }

    private void updateRole(User2 user) {
        // A null user maps to a null role instead of throwing, so the role check below runs for
        // signed-out users as well.
        User2.UserRole role = user != null ? user.getRoleEnum() : null;
        hasModeratorRole = AdminRoles.ADMIN_ROLES.contains(role);
    }

    private void handlePost(PostData post) {
        // A null post closes the screen. A non-null post stops the swipe-refresh spinner started
        // by onRefresh and rebuilds the header row.
        if (post == null) {
            finish();
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        bindHeader(post);
    }

    /**
     * Applies a finished post translation. It puts the translated text into url, sets checked to
     * true and favorite to false, then redraws that single row. The translate hook reads checked
     * on the next click to hide the translation again.
     */
    private void updateHeader(PostData post) {
        if (post == null) {
            return;
        }
        // Header rows are keyed by PairIndexCodec.encode with slot ONE and comment rows with slot
        // TWO. The lookup must use the same slot the item was created with.
        int localPosition = headerSection.positionOf(PairIndexCodec.encode(post.id(), PairIndexCodec.PairSlots.ONE));
        BasePostItem item = headerSection.get(localPosition);
        item.url = post.textTranslation();
        item.checked = true;
        item.favorite = false;
        // Converts the section-local index to an adapter position before notifying. For example,
        // with one receipt row, local header index 0 becomes global position 1.
        adapter.notifyItemRangeChanged(headerSection.getGlobalPosition(localPosition), 1, null);
    }

    /**
     * Wraps each comment in a CommentItem, removes the loading footer, passes the complete rebuilt
     * list to ListDiffer for commentSection, and re-arms the scroll listener so another page can
     * be requested.
     */
    private void showComments(List<Comment> comments) {
        if (comments == null) {
            return;
        }
        List<CommentItem> items = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);
            items.add(new CommentItem(comment, this));
        }

        progressSection.clear();
        ListDiffer.set(commentSection, items);
        // Clearing loading lets EndlessScrollListener call onLoadMore again when the user next
        // nears the end of the list.
        endlessScrollListener.loading = false;
        shareFloatingActionImageView.show();
    }

    /**
     * Called when a comment translation arrives. It rebinds the data, then sets showTranslation to
     * true and translating to false, so the next click on the comment's translate view takes the
     * showTranslation branch of that hook.
     */
    private void updateComment(Comment comment) {
        if (comment == null) {
            return;
        }
        int localPosition = commentSection.positionOf(PairIndexCodec.encode(comment.getId(), PairIndexCodec.PairSlots.TWO));
        CommentItem item = commentSection.get(localPosition);
        item.bindData(comment);
        item.showTranslation = true;
        item.translating = false;
        adapter.notifyItemRangeChanged(commentSection.getGlobalPosition(localPosition), 1, null);
    }

    /**
     * Rebinds a comment's data without touching its translation flags. It is fed by selectedTask,
     * which the comment translate hook sets to the cached comment.
     */
    private void refreshComment(Comment comment) {
        if (comment == null) {
            return;
        }
        int localPosition = commentSection.positionOf(PairIndexCodec.encode(comment.getId(), PairIndexCodec.PairSlots.TWO));
        CommentItem item = commentSection.get(localPosition);
        item.bindData(comment);
        adapter.notifyItemRangeChanged(commentSection.getGlobalPosition(localPosition), 1, null);
    }

    private void onLoadingMoreChanged(Boolean loading) {
        if (loading == null) {
            return;
        }
        // While loading is true, the endless scroll listener is told it is finished and the footer
        // is removed, so no further page requests start. False re-enables paging.
        if (loading) {
            endlessScrollListener.finished = true;
            progressSection.clear();
        } else {
            endlessScrollListener.finished = false;
        }
    }

    private void onCommentPosted(Boolean posted) {
        if (posted == null) {
            return;
        }
        // Both inputs are re-enabled on any non-null emission, because onPostCommentClicked
        // disabled them. Only a true result clears the text, hides the keyboard and scrolls to the
        // last row.
        commentEditText.setEnabled(true);
        postCommentImageView.setEnabled(true);
        if (posted) {
            commentEditText.setText("");
            KeyboardUtils.hideKeyboard(commentEditText);
            showTitleText();
        }
    }

    private void onLoadErrorChanged(Boolean error) {
        if (error == null) {
            return;
        }
        // Any existing error row is removed on every emission, so a false value alone hides the
        // retry row.
        errorSection.clear();
        if (error) {
            // On error, the progress footer is replaced by a single retry row and the list is
            // scrolled to keep it visible when the user was already at the bottom.
            progressSection.clear();
            errorSection.add(new LoadingErrorItem<>(true));
            applyBackwardPadding();
        }
    }

    private void onErrorShown(Boolean shown) {
        if (shown == null) {
            return;
        }
        // Only true shows the connection error. False and null are ignored.
        if (shown) {
            showSnackbar(getString(R.string.error_connection), 1);
        }
    }

    private void showToast(String message) {
        if (message == null) {
            return;
        }
        showSnackbar(message, 1);
    }

    private void showMentionSuggestions(List synonyms) {
        if (synonyms == null) {
            return;
        }
        // Replaces the dropdown contents with the latest suggestion list, then opens the dropdown
        // on the comment field.
        mentionAdapter.clear();
        mentionAdapter.addAll(synonyms);
        commentEditText.showDropDown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9008 is the request code the labelTextView hook uses to start ManagePostActivity. The
        // returned action and post id go through the same onAction used for dialog results.
        if (requestCode == 9008 && resultCode == RESULT_OK) {
            AbstractManagePostDialogFragment.Action action = ManagePostActivity.getActionExtra(data);
            onAction(ManagePostActivity.getPostIdExtra(data), action, data.getExtras());
        }
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        // Sets up the toolbar, then hides the send button until onTextChanged sees non-blank text.
        setMenuRes(R.string.post_details);
        applyBackwardDefaults();
        setCommentButtonVisible(false);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.gray),
                ContextCompat.getColor(this, R.color.colorPrimaryDark)
        );
        swipeRefreshLayout.setOnRefreshListener(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps normal, non-reversed item
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        container.setHasFixedSize(true);
        container.setLayoutManager(layoutManager);
        // Change animations are disabled so that the many single-row notifyItemRangeChanged calls
        // below redraw in place.
        RecyclerViewUtils.disableChangeAnimations(container);
        receiptSection = new ItemList<>();
        headerSection = new ItemList<>();
        commentSection = new ItemList<>();
        placeholderSection = new ItemList<>();
        progressSection = new ItemList<>();
        errorSection = new ItemList<>();
        // The order of add calls defines global positions. Receipt header rows come first, then
        // the post header, the comments, and finally the placeholder, progress and error rows.
        adapter = ItemAdapter.create(new ArrayList<SectionBase>() {
            {
                add(receiptSection);
                add(headerSection);
                add(commentSection);
                add(placeholderSection);
                add(progressSection);
                add(errorSection);
            }
        }, null);
        container.setAdapter(adapter);
        // One receipt header row is added before any data arrives, so the post header lands at
        // global position 1 and the first comment at position 2. The comment-count hook relies on
        // this when it scrolls to 2.
        receiptSection.add(
                new ReceiptHeaderItem()
        );
        placeholderSection.add(
                new DefaultReceiptItem()
        );
        // Auto play asks getSectionId which section a row belongs to, so it can tell comment rows
        // apart from the rest.
        autoPlayManager = AutoPlayManager.with(this)
                .builder()
                .setSectionIdProvider((sectionId, localId) -> getSectionId(sectionId, localId))
                .build();

        // after every data change re-attach auto play and update the scroll button
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onItemRangeInserted(
                    int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (container != null) {
                    autoPlayManager.attach(container);
                    // The check is posted so it runs after the pending layout, when the last
                    // visible position reflects the inserted or removed rows.
                    container.post(() -> resetBackwardText());
                }
            }

            @Override
            public final void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                if (container != null) {
                    autoPlayManager.attach(container);
                    container.post(() -> resetBackwardText());
                }
            }

            @Override
            public final void onItemRangeMoved(
                    int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                if (container != null) {
                    autoPlayManager.attach(container);
                    container.post(() -> resetBackwardText());
                }
            }
        });
        // Each hook's getClickView picks one child view from a matching holder type and returns
        // null for any other holder, so a hook only reacts to its own view type.
        adapter
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AbstractPostDetailsHeaderItem.ViewHolder) {
                            AbstractPostDetailsHeaderItem.ViewHolder vh = (AbstractPostDetailsHeaderItem.ViewHolder) viewHolder;
                            return vh.headerConstraintLayout;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        // Opens the profile identified by the header item's sortKey.
                        AbstractPostDetailsHeaderItem item2 = (AbstractPostDetailsHeaderItem) (AdapterRow) item;
                        startActivity(ProfileActivityImpl.createIntent(view.getContext(), item2.sortKey));
                    }
                })
                .addEventHook(new ItemClickFilter() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AbstractPostDetailsHeaderItem.ViewHolder) {
                            AbstractPostDetailsHeaderItem.ViewHolder vh = (AbstractPostDetailsHeaderItem.ViewHolder) viewHolder;
                            return vh.labelTextView;
                        }
                        return null;
                    }

                    @Override
                    public final boolean filter(int position,
                                                ItemAdapter adapter, AdapterItem item) {
                        BasePostItem item2 = (AbstractPostDetailsHeaderItem) (AdapterRow) item;
                        User2 user = postViewModel().currentUser.getValue();
                        User2.UserRole role = user != null ? user.getRoleEnum() : null;
                        if (item2.visibility == Post.PostStatus.FIXED || role == null) {
                            return true;
                        }
                        return !AdminRoles.ADMIN_ROLES.contains(role);
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AbstractPostDetailsHeaderItem.ViewHolder) {
                            AbstractPostDetailsHeaderItem.ViewHolder vh = (AbstractPostDetailsHeaderItem.ViewHolder) viewHolder;
                            return vh.labelTextView;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        BasePostItem item2 = (BasePostItem) (AdapterRow) item;
                        User2 user = postViewModel().currentUser.getValue();
                        User2.UserRole role = user != null ? user.getRoleEnum() : null;
                        // Users who are not admins, and posts that are already FIXED, get no
                        // reaction on the label.
                        if (item2.visibility == Post.PostStatus.FIXED || role == null) {
                            return;
                        }
                        if (AdminRoles.ADMIN_ROLES.contains(role)) {
                            // Passes the post id decoded from slot ONE and the current visibility.
                            // The result returns to onActivityResult under request code 9008.
                            startActivityForResult(
                                    ManagePostActivity.newIntent(
                                            AbstractPostDetailsActivity.this,
                                            PairIndexCodec.decode(item2.getIdentifier(), PairIndexCodec.PairSlots.ONE),
                                            item2.visibility),
                                    9008
                            );
                        }
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AbstractPostDetailsHeaderItem.ViewHolder) {
                            AbstractPostDetailsHeaderItem.ViewHolder vh = (AbstractPostDetailsHeaderItem.ViewHolder) viewHolder;
                            return vh.likeContainerLinearLayout;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        BasePostItem item2 = (AbstractPostDetailsHeaderItem) (AdapterRow) item;
                        // Toggles expanded, moves timestamp by one in the matching direction,
                        // redraws the header and asks for the opposite order. For example,
                        // expanded false with timestamp 100 becomes expanded true with timestamp
                        // 101, and setAscending(true) is called.
                        boolean asc = item2.expanded;
                        long timeChange = item2.timestamp;
                        item2.expanded = !asc;
                        item2.timestamp = asc ? timeChange - 1 : timeChange + 1;
                        adapter.notifyItemRangeChanged(headerSection.getGlobalPosition(0), 1, null);
                        postViewModel().setAscending(!asc);
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AbstractPostDetailsHeaderItem.ViewHolder) {
                            AbstractPostDetailsHeaderItem.ViewHolder vh = (AbstractPostDetailsHeaderItem.ViewHolder) viewHolder;
                            return vh.subContainerWrapper.likesContainerConstraintLayout;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        // Uses the activity's postId rather than any id stored on the clicked
                        // item.
                        startActivity(LikesActivity.newIntent(view.getContext(), postId));
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AbstractPostDetailsHeaderItem.ViewHolder) {
                            AbstractPostDetailsHeaderItem.ViewHolder vh = (AbstractPostDetailsHeaderItem.ViewHolder) viewHolder;
                            return vh.commentContainerLinearLayout;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        // Scrolls to global position 2, the first comment row when one receipt row
                        // and one header row precede it. The zero-delay post defers the scroll
                        // until the click handling has returned.
                        RecyclerView.SmoothScroller smoothScroller = new StartSnapSmoothScroller(
                                AbstractPostDetailsActivity.this, AbstractPostDetailsActivity.this);
                        smoothScroller.setTargetPosition(2);
                        container.postDelayed(() -> smoothScrollTo(smoothScroller), 0);
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AbstractPostDetailsHeaderItem.ViewHolder) {
                            AbstractPostDetailsHeaderItem.ViewHolder vh = (AbstractPostDetailsHeaderItem.ViewHolder) viewHolder;
                            return vh.translateTextView;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        BasePostItem item2 = (AbstractPostDetailsHeaderItem) (AdapterRow) item;
                        // If a translation is showing, checked is cleared to hide it locally
                        // without a request. Otherwise favorite marks a translation in progress
                        // until updateHeader resets it.
                        if (item2.checked) {
                            item2.checked = false;
                        } else {
                            item2.favorite = true;
                            postViewModel().translatePost();
                        }
                        adapter.notifyItemRangeChanged(position, 1, null);
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AbstractPostDetailsHeaderItem.ViewHolder) {
                            AbstractPostDetailsHeaderItem.ViewHolder vh = (AbstractPostDetailsHeaderItem.ViewHolder) viewHolder;
                            return vh.menuImageView;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        final AbstractPostDetailsHeaderItem item2 = (AbstractPostDetailsHeaderItem) (AdapterRow) item;
                        final PopupMenuWrapper thisPopupMenu = new PopupMenuWrapper(view.getContext(), view);
                        Menu menu = thisPopupMenu.menu;

                        // The menu gets up to three entries, driven by the item's deleted, locked
                        // and hidden flags. If none is set, the popup opens with no items.
                        if (item2.deleted) {
                            menu.add(Menu.NONE, R.id.action_edit_post, Menu.NONE, R.string.edit);
                        }
                        if (item2.locked) {
                            menu.add(Menu.NONE, R.id.action_remove_post, Menu.NONE, R.string.report);
                        }
                        if (item2.hidden) {
                            menu.add(Menu.NONE, R.id.action_delete_post, Menu.NONE, R.string.delete);
                        }
                        // Selection is handled in onPostMenuItemClicked, which receives this
                        // header item.
                        thisPopupMenu.menuItemClickListener = (menuItem) -> onPostMenuItemClicked(item2, menuItem);
                        thisPopupMenu.popup.show();
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof CommentItem.ViewHolder) {
                            CommentItem.ViewHolder vh = (CommentItem.ViewHolder) viewHolder;
                            return vh.translateTextView;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        CommentItem item2 = (CommentItem) (AdapterRow) item;
                        long commentId = PairIndexCodec.decode(item2.getIdentifier(), PairIndexCodec.PairSlots.TWO);
                        // When a translation is already showing, the cached comment is pushed into
                        // selectedTask, and refreshComment then rebinds it. Otherwise the row is
                        // marked as translating and redrawn right away, and updateComment finishes
                        // it when the result arrives.
                        if (item2.showTranslation) {
                            PostViewModel viewModel = postViewModel();
                            // A comment missing from the cache is skipped silently.
                            Comment comment = viewModel.commentCache.findById(commentId);
                            if (comment != null) {
                                viewModel.selectedTask.setValue(comment);
                            }
                        } else {
                            item2.translating = true;
                            adapter.notifyItemRangeChanged(position, 1, null);
                            postViewModel().translateComment(commentId);
                        }
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof CommentItem.ViewHolder) {
                            CommentItem.ViewHolder vh = (CommentItem.ViewHolder) viewHolder;
                            return vh.avatarImageView;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position,
                                               ItemAdapter adapter, AdapterItem item) {
                        CommentItem item2 = (CommentItem) (AdapterRow) item;
                        startActivity(ProfileActivityImpl.createIntent(view.getContext(), item2.userId));
                    }
                })
                .addEventHook(new ItemLongClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof CommentItem.ViewHolder) {
                            CommentItem.ViewHolder vh = (CommentItem.ViewHolder) viewHolder;
                            return vh.constraintLayout;
                        }
                        return null;
                    }

                    @Override
                    public final boolean onLongClick(View view, int position,
                                                      ItemAdapter adapter, AdapterItem item) {
                        CommentItem item2 = (CommentItem) (AdapterRow) item;
                        // Only the comment's author, matched against own_id in the session
                        // repository, or the owner of the post can delete it. Returning false
                        // leaves the long click unconsumed for everyone else.
                        if (item2.userId == sessionRepository().getLong("own_id") || postViewModel().isOwnPost()) {
                            long commentId = PairIndexCodec.decode(item2.getIdentifier(), PairIndexCodec.PairSlots.TWO);
                            Bundle extras = new Bundle();
                            extras.putLong(commentIdKey, commentId);
                            new AlertDialog2.AlertDialogBuilder(AbstractPostDetailsActivity.this)
                                    .withDefaults()
                                    .setPositiveListener((dialog, which) -> onDeleteCommentConfirmed(commentId, dialog, which))
                                    .setTitle(R.string.delete_comment_title)
                                    .setMessage(R.string.delete_comment_message)
                                    .setPositiveText(R.string.delete)
                                    .setNegativeText(R.string.no)
                                    .create().show();
                            // Returning true consumes the long press once the confirmation dialog
                            // is shown.
                            return true;
                        }
                        return false;
                    }
                })
                .addEventHook(new ItemClickHook() {
                    @Override
                    public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof LoadingErrorItem.ViewHolder) {
                            LoadingErrorItem.ViewHolder vh = (LoadingErrorItem.ViewHolder) viewHolder;
                            return vh.constraintLayout;
                        }
                        return null;
                    }

                    @Override
                    public final void onClick(View view, int position, ItemAdapter adapter, AdapterItem item) {
                        // Retry puts the loading footer back before reloading. The error row is
                        // cleared when refreshFailed next emits.
                        progressSection.clear();
                        progressSection.add(
                                new ReceiptFooterItem()
                        );
                        applyBackwardPadding();

                        postViewModel().loadComments();
                    }
                });
        // The listener receives progressSection and reports pages through onLoadMore.
        endlessScrollListener = new EndlessScrollListener(progressSection) {
            @Override
            public final void onLoadMore() {
                // Section changes are posted because RecyclerView rejects adapter updates made
                // inside a scroll callback.
                container.post(() -> loadMore());
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll re-evaluates whether the share button should be hidden at the
                // bottom of the list.
                resetBackwardText();
            }

            private void loadMore() {
                progressSection.clear();
                progressSection.add(
                        new ReceiptFooterItem()
                );
                applyBackwardPadding();
                postViewModel().loadComments();
            }
        };
        container.addOnScrollListener(endlessScrollListener);

        // This activity handles mention queries, text updates, user name lookups and profile
        // clicks from the comment field.
        commentEditText.setShareMentionEditTextListener(this);
        mentionAdapter = new ShareMentionEditText.MentionAdapter(this);
        commentEditText.setAdapter(mentionAdapter);
    }

    /**
     * Only the second argument is used, as a global position. It returns 3 inside the computed
     * comment range and 0 elsewhere. For example, with sizes 1,1,3,1,0,0 the range is [1,
     * 1+1+3-1-0-0+0) = [1, 4), so positions 1 to 3 get 3.
     */
    private long getSectionId(int adapterPosition, int headerPosition) {
        int k0 = receiptSection.size();
        int k1 = headerSection.size();
        int k2 = commentSection.size();
        int k3 = placeholderSection.size();
        int k4 = progressSection.size();
        int k5 = errorSection.size();
        if (headerPosition >= k0
                && headerPosition < k0 + k1 + k2 - k3 - k4 - k5 + (k4 == 1 || k5 == 1 ? 1 : 0)) { // comments
            return 3;
        }
        return 0;
    }

    @Override
    public void onBackwardActionClick(View view) {
        super.onBackwardActionClick(view);
        onBackPressed();
    }

    /**
     * The share button hides only when the last visible row is the last adapter row, that is when
     * nothing remains below.
     */
    private void resetBackwardText() {
        if (RecyclerViewUtils.getLastVisiblePosition(container) == adapter.getItemCount() - 1) {
            shareFloatingActionImageView.hide();
        } else {
            shareFloatingActionImageView.show();
        }
    }

    private void setCommentButtonVisible(boolean visible) {
        // Any transition already running on the comment bar is cancelled before a new 100 ms
        // AutoTransition starts, so quick typing does not stack animations.
        KeyboardUtils.cancelTransition(commentContainerLinearLayout);
        KeyboardUtils.beginTransition(commentContainerLinearLayout, new AutoTransition().setDuration(100L));
        if (visible) {
            postCommentImageView.setVisibility(View.VISIBLE);
        } else {
            postCommentImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAction(int requestCode, Bundle args) {
        // 9007 identifies delete-comment results. The comment id is read back from commentIdKey.
        if (requestCode == 9007) {
            long commentId = args.getLong(commentIdKey);
            postViewModel().deleteComment(commentId);
        }
    }

    @Override
    public final void onAction(long postId, AbstractManagePostDialogFragment.Action action, Bundle args) {
        // The subclass gets the first chance to act. A true result stops the default FIX and SKIP
        // handling below.
        if (handlePostAction(postId, action, args)) {
            return;
        }
        switch (action) {
            case FIX:
                postViewModel().updateStatus(postId, Post.PostStatus.FIXED);
                break;
            case SKIP:
                // SKIP sets the status to SKIPPED. Every other action changes nothing here.
                postViewModel().updateStatus(postId, Post.PostStatus.SKIPPED);
            default:
                break;
        }
    }

    private boolean onPostMenuItemClicked(AbstractPostDetailsHeaderItem item, MenuItem menuItem) {
        // Returns true for the three post actions this screen adds to the menu, and false for any
        // other id.
        switch (menuItem.getItemId()) {
            case R.id.action_edit_post:
                // Opens an input dialog prefilled with the item's text. The entered text is passed
                // to onReportReasonEntered.
                new AlertDialog2.AlertDialogBuilder(this)
                        .withDefaults()
                        .setInput(getString(R.string.report_reason), item.text, (dialog, reason) -> onReportReasonEntered(dialog, reason))
                        .setNegativeText(R.string.cancel)
                        .setNeutralText(R.string.no)
                        .create().show();
                return true;
            case R.id.action_remove_post:
                new AlertDialog2.AlertDialogBuilder(this)
                        .withDefaults()
                        .setPositiveListener((dialog, which) -> onRemovePostConfirmed(dialog, which))
                        .setTitle(R.string.post_remove)
                        .setMessage(R.string.post_no_remove)
                        .setPositiveText(R.string.report)
                        .setNegativeText(R.string.no)
                        .create().show();
                return true;
            case R.id.action_delete_post:
                new AlertDialog2.AlertDialogBuilder(this)
                        .withDefaults()
                        .setPositiveListener((dialog, which) -> onDeleteConfirmed(dialog, which))
                        .setTitle(R.string.delete_post_title)
                        .setMessage(R.string.delete_post_message)
                        .setPositiveText(R.string.delete)
                        .setNegativeText(R.string.no)
                        .create().show();
                return true;
            default:
                return false;
        }
    }

    /**
     * Sends the entered text to the view model's addComment.
     */
    private void onReportReasonEntered(AlertDialog2 dialog, CharSequence reason) {
        postViewModel().addComment(reason.toString());
    }

    private void onDeleteConfirmed(AlertDialog2 dialog, DialogAction which) {
        postViewModel().deletePost();
    }

    private void onRemovePostConfirmed(AlertDialog2 dialog, DialogAction which) {
        postViewModel().reportPost();
    }

    private void onDeleteCommentConfirmed(long commentId, AlertDialog2 dialog, DialogAction which) {
        postViewModel().deleteComment(commentId);
    }

    @Override
    public final void onMentionQuery(CharSequence query, int mentionPrefixIndex) {
        // Drops everything before mentionPrefixIndex. For example, query "hi @ann" with index 4
        // sends "ann". An index greater than the query length throws.
        postViewModel().onQueryChanged(query.toString().substring(mentionPrefixIndex));
    }

    @Override
    public final void onTextUpdated(CharSequence content) {
        // Every change to the comment text is written to the view model's searchQuery.
        postViewModel().searchQuery.setValue(content.toString());
    }

    @Override
    public final String getUserName(long userId) {
        ShortUser user = postViewModel().commentRepository.findById(userId);
        // Falls back to a fixed label when the commenter is not in the repository.
        return user != null ? user.getName() : "Unknown user";
    }

    @Override
    public final void onProfileClicked(long profileId) {
        startActivity(ProfileActivityImpl.createIntent(this, profileId));
    }

    private void smoothScrollTo(RecyclerView.SmoothScroller smoothScroller) {
        // Hands the scroller to the layout manager. The scroller's target position must already be
        // set.
        container.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    private void applyBackwardPadding() {
        // Posted so the check below runs after the section change has been laid out.
        container.post(() -> resetForwardText());
    }

    private void resetForwardText() {
        if (container == null) {
            return;
        }
        // With no comments there is nothing to follow, so the list is left where it is.
        if (commentSection.size() == 0) {
            return;
        }
        // Follows the new last row only when the user was already at the bottom. For example, with
        // 6 rows and the last visible index 5, a newly added footer at index 6 is scrolled into
        // view.
        if (RecyclerViewUtils.getLastVisiblePosition(container) == adapter.getItemCount() - 1) {
            container.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void bindHeader(PostData post) {
        AbstractPostDetailsHeaderItem item;
        // All five media types get the mixed media header. Every other content type gets the text
        // header.
        switch (post.contentsType()) {
            case SINGLE_IMAGE:
            case MULTI_IMAGE:
            case SINGLE_VIDEO:
            case MULTI_VIDEO:
            case MIXED:
                item = new MixedPostDetailsHeaderItem(post, this, this, this);
                break;
            default:
                // other content types are handled by basic text based header
                item = new PostDetailsHeaderItem(post, this, this);
                break;
        }
        // The header section is replaced with a one-item list, so it holds exactly one row after
        // each bind.
        List<AbstractPostDetailsHeaderItem> items = new ArrayList<>();
        items.add(item);
        ListDiffer.set(headerSection, items);
    }

    @OnClick
    void onScrollToEndClicked() {
        showTitleText();
    }

    private void showTitleText() {
        // Scrolls to the last adapter row, whichever section that row belongs to.
        RecyclerView.SmoothScroller smoothScroller = new SmoothScroller(this) {
            @Override
            public final int getSnapPreference() {
                return 1;
            }
        };
        smoothScroller.setTargetPosition(adapter.getItemCount() - 1);
        container.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @OnTextChanged
    protected void onTextChanged(Editable editable) {
        // Text made only of spaces keeps the send button hidden.
        setCommentButtonVisible(!TextUtils.isEmpty(editable.toString().trim()));
    }

    @OnClick
    void onPostCommentClicked() {
        // Both inputs stay disabled until onCommentPosted receives a loading emission.
        commentEditText.setEnabled(false);
        postCommentImageView.setEnabled(false);
        postViewModel().search();
    }

    @Override
    public final void onRefresh() {
        // The spinner started by the swipe gesture is stopped in handlePost when missionItem
        // emits.
        postViewModel().syncComments();
    }

    @Override
    public final void onItemChanged(long itemId, int currentItem) {
        new StringBuilder("onViewHolderHelperContentClick() called with: id = [").append(itemId).append("], index = [")
                .append(currentItem).append("]");
        // Decodes the post id from slot ONE and opens the content viewer at the tapped index.
        startActivity(ContentViewActivity.createIntent(this, PairIndexCodec.decode(itemId, PairIndexCodec.PairSlots.ONE), currentItem));
    }

    @Override
    public final int getLayoutType(Post.PostStatus status) {
        // Moderators always get ViewType.TWO. Other users get ViewType.ONE only for SKIPPED posts.
        if (hasModeratorRole) {
            return ViewType.TWO;
        }
        switch (status) {
            case SKIPPED:
                return ViewType.ONE;
            default:
                return ViewType.TWO;
        }
    }

    @Override
    public final ToolbarState getPlayerFactory() {
        // The player comes from the application object, so it is shared with everything else that
        // reads playerManager.
        return ((BaseApplication) getApplication()).playerManager;
    }

    /**
     * Return true to consume the action and skip the default FIX and SKIP handling in onAction.
     */
    protected abstract boolean handlePostAction(long postId, AbstractManagePostDialogFragment.Action action, Bundle args);

    @Override
    public final RecyclerView.RecycledViewPool getRecycledViewPool() {
        // Returns the same field on every call, so all callers share one pool.
        return recycledViewPool;
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();
        // The factory receives postId, which is why initHelper must read it first.
        // ViewModelProviders keeps the instance per activity across configuration changes.
        PostViewModel viewModel = ViewModelProviders.of(this, new AppLongIdFactory(getApplication(), postId)).get(PostViewModel2.class);
        // Starts a comment sync immediately, before any observer is attached.
        viewModel.syncComments();
        // Observers are tied to this activity's lifecycle, so updates stop when it is destroyed.
        viewModel.currentUser.observe(this, it -> updateRole(it));
        viewModel.missionItem.observe(this, it -> handlePost(it));
        viewModel.missionUpdate.observe(this, it -> updateHeader(it));
        viewModel.tasks.observe(this, it -> showComments(it));
        viewModel.translatedTask.observe(this, it -> updateComment(it));
        viewModel.selectedTask.observe(this, it -> refreshComment(it));
        viewModel.missionLoaded.observe(this, it -> bindHeader(it));
        viewModel.emptyState.observe(this, it -> onLoadingMoreChanged(it));
        viewModel.loading.observe(this, it -> onCommentPosted(it));
        viewModel.refreshFailed.observe(this, it -> onLoadErrorChanged(it));
        viewModel.actionDone.observe(this, it -> onErrorShown(it));
        viewModel.errorMessage.observe(this, it -> showToast(it, 0));
        viewModel.searchResults.observe(this, it -> showMentionSuggestions(it));
        return viewModel;
    }

    @Override
    public final int getResizeMode() {
        return 4;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_post_details;
    }

    @Override
    public final boolean isMuteEnabled() {
        return true;
    }
}
