/*
 * Lets the user pick one post category from a searchable, paged radio list and returns the chosen
 * id as the activity result. MissionListViewModel holds the shared paging state. Page and query
 * are set here before each loadMissions call: page 1 for a new search, page + 1 when the endless
 * scroll listener asks for more. showCategories rebuilds emitted categories into RadioItems and
 * keeps the current selection. A click keeps a single row selected and passes its identifier to
 * setFilterId. The resulting selectedId stream drives setHomeEnabled and is read back in
 * onForwardActionClick.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.ui.chat.SearchToolbarWrapper;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.RadioItem;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AdapterItem;
import unnamed.AdapterRow;
import unnamed.AutoPlayManager;
import unnamed.BaseViewModel;
import unnamed.Category;
import unnamed.DefaultReceiptItem;
import unnamed.EndlessScrollListener;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.MissionListViewModel;
import unnamed.ReceiptFooterItem;
import unnamed.ReceiptItemBase;
import unnamed.RecyclerViewUtils;
import unnamed.SelectExtension;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

/**
 * The search toolbar calls onQueryChanged through SearchListener, which restarts paging for each
 * new query.
 */
public class SelectPostCategoryActivity extends AbstractToolbarActivity
        implements SearchToolbarWrapper.SearchListener {

    /**
     * The same key names the result Intent extra and the Bundle entry, so results merged into a
     * Bundle can be read with getSelectedCategoryIdFromBundle.
     */
    private static final String extraSelectedCategoryId = KeyUtils.buildKeyName("SelectPostCategoryActivity", "SELECTED_POST_CATEGORY_ID");

    @BindView(R.id.select_post_category_recycler_view)
    RecyclerView recyclerView;

    /**
     * Kept as a field because showCategories passes it to updateList after each emission.
     */
    private AutoPlayManager scrollHelper;
    /**
     * Kept as a field so showCategories can read the current selection from its SelectExtension.
     */
    private ItemAdapter<AdapterRow> adapter;

    // SECTIONS
    private ItemList<ReceiptHeaderItem> headerSection;
    /**
     * Holds one RadioItem per category from the latest emission, with the id and name taken from
     * each Category.
     */
    private ItemList<RadioItem> categorySection;
    private ItemList<DefaultReceiptItem> statusSection;
    /**
     * Holds at most one ReceiptFooterItem while the next page is requested.
     */
    private ItemList<ReceiptItemBase> loadingSection;

    // OTHER
    private EndlessScrollListener endlessScrollListener;


    /*
     * INIT
     */

    public static Long getSelectedCategoryIdFromIntent(Intent intent) {
        // Returns null when no id was chosen. The 0 default is never reached, because the key's
        // presence is checked first.
        if (intent.hasExtra(extraSelectedCategoryId)) {
            return intent.getLongExtra(extraSelectedCategoryId, 0);
        } else {
            return null;
        }
    }

    public static Long getSelectedCategoryIdFromBundle(Bundle bundle) {
        // Always returns a boxed value, 0 when the key is missing, and never null. The
        // post-details activity uses it to read the id from a result Bundle.
        return bundle.getLong(extraSelectedCategoryId, 0);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_select_post_category;
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        applyBackwardDefaults();

        setMenuRes(R.string.title_select_post_category);
        setProgressVisible(true);

        setToolbarTheme(R.string.action_done_short);

        SearchToolbarWrapper toolbarWrapper = new SearchToolbarWrapper(this, this);
        setToolbarView(toolbarWrapper.rootView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerViewUtils.disableChangeAnimations(recyclerView);

        categorySection = new ItemList<>();
        headerSection = new ItemList<>();
        statusSection = new ItemList<>();
        loadingSection = new ItemList<>();
        // Section order fixes positions: header first, then the categories, the status row and any
        // footer. resolveViewType and the scroll-position check in showCategories rely on this
        // order.
        adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(headerSection);
            add(categorySection);
            add(statusSection);
            add(loadingSection);
        }}, null);
        adapter.enableSelection();
        // The extension is looked up once here and captured by the click hook below.
        SelectExtension selectExtension = adapter.getExtension(SelectExtension.class);
        // The hook handles taps on each radio button. It keeps one selected row at a time and
        // reports the tapped row's identifier to the view model.
        adapter.addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View view, int position, ItemAdapter itemAdapter, AdapterItem item) {
                AdapterRow row = (AdapterRow) item;

                // Only act on selection (not deselection).
                if (!row.isSelected()) {
                    // Deselect previous (if any).
                    Set<Integer> selections = selectExtension.getSelections();
                    // Only the first stored selection is deselected and redrawn. Because every
                    // selection passes through this hook, the set holds at most one position.
                    if (!selections.isEmpty()) {
                        int previousPosition = selections.iterator().next();
                        selectExtension.deselectAll();
                        // Notifying the old position redraws that row, so its radio button shows
                        // as unchecked.
                        itemAdapter.notifyItemChanged(previousPosition);
                    }

                    // Select new
                    selectExtension.select(position);
                }

                // Fire event
                ((MissionListViewModel) viewModel).setFilterId(row.getIdentifier());
            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                // Only RadioItem rows expose a click view, their radio button. Other view holders
                // return null and get no hook.
                if (viewHolder instanceof RadioItem.ViewHolder) {
                    return ((RadioItem.ViewHolder) viewHolder).radioButton;
                } else {
                    return null;
                }
            }
        });
        // Always returns false, so plain row clicks are not treated as handled here, while taps on
        // the radio button go through the hook above.
        adapter.clickListener = SelectPostCategoryActivity::cannotSelectItem;
        // Always returns true, so every row counts as enabled.
        adapter.isItemEnabled = SelectPostCategoryActivity::canSelectItem;
        recyclerView.setAdapter(adapter);

        scrollHelper = AutoPlayManager.create(SelectPostCategoryActivity.this)
                .useDefaults()
                .setViewTypeResolver(this::resolveViewType)
                .build();

        scheduleUpdate(recyclerView, scrollHelper, adapter, categorySection, headerSection, statusSection);
        observeAdapter(recyclerView, scrollHelper, adapter, categorySection, headerSection, statusSection);

        // Works like a standard endless list: onLoadMore defers to loadMoreItems, which shows one
        // footer row and requests the next page with the stored query.
        endlessScrollListener = new EndlessScrollListener(loadingSection) {
            @Override
            public final void onLoadMore() {
                recyclerView.post(this::loadMoreItems);
            }

            private void loadMoreItems() {
                // Show progress bar
                loadingSection.clear();
                loadingSection.add((ReceiptItemBase) new ReceiptFooterItem());
                // Load the next page
                MissionListViewModel listViewModel = (MissionListViewModel) viewModel;
                // Incrementing before the call keeps page equal to the last requested page.
                // onQueryChanged and createViewModel reset it to 1.
                listViewModel.page++;
                listViewModel.loadMissions(listViewModel.page, listViewModel.query);
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Same range rule as the likes screen: 3 from headerSize up to headerSize + categorySize −
     * statusSize − loadingSize, otherwise 0. Example: with 1 header, 10 categories, 1 status row
     * and a footer, the bound is 1 + 10 − 1 − 1 = 9, so positions 1 to 8 return 3.
     */
    private long resolveViewType(int viewType, int position) {
        int headerSize = headerSection.size();
        int categorySize = categorySection.size();
        int statusSize = statusSection.size();
        int loadingSize = loadingSection.size();

        // Return the view type for the following groups
        boolean isCategoryGroup =
                (position >= headerSize) &&
                        (position < headerSize + categorySize - statusSize - loadingSize);

        if (isCategoryGroup) {
            return 3L;
        } else {
            return 0L;
        }
    }


    /*
     * EVENTS
     */

    @Override
    public void onForwardActionClick(View v) {
        // Does nothing while no category is selected, so the screen stays open until selectedId
        // holds a value.
        super.onForwardActionClick(v);

        // Get category id
        MissionListViewModel viewModel = (MissionListViewModel) this.viewModel;
        Long loungeCategoryId = viewModel.selectedId.getValue();
        if (loungeCategoryId == null) return;

        // Pass the id to the output Intent
        Intent data = new Intent(this, SelectPostCategoryActivity.class);
        // The cast unboxes the Long, so the extra is stored as a primitive long, which
        // getLongExtra and getLong read back.
        data.putExtra(extraSelectedCategoryId, (long) loungeCategoryId);

        // Return the result and close
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackwardActionClick(View v) {
        super.onBackwardActionClick(v);

        // Call the system Back button
        onBackPressed();
    }

    @Override
    public final void onQueryChanged(String query) {
        MissionListViewModel viewModel = (MissionListViewModel) this.viewModel;
        // A new query starts from page 1, so later endless-scroll requests count up from there.
        viewModel.page = 1;
        viewModel.query = query;
        viewModel.loadMissions(viewModel.page, query);
    }


    /*
     * CALLBACKS (SUCCESS)
     */

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // The first load and the three observers are set up here: page 1 with no query, then
        // missions feed the list, empty updates the loading state, and selectedId updates the home
        // action.
        MissionListViewModel viewModel = ViewModelProviders
                .of(this, null)
                .get(MissionListViewModel.class);

        // Load
        viewModel.page = 1;
        viewModel.query = null;
        viewModel.loadMissions(viewModel.page, null);

        // Observe
        viewModel.missions.observe(this, this::showCategories);
        viewModel.empty.observe(this, this::updateLoading);
        viewModel.selectedId.observe(this, this::updateEmptyState);

        // Return
        return viewModel;
    }

    private static boolean canSelectItem(View view, SectionBase listItem, AdapterRow row, int position) {
        return true;
    }

    private static boolean cannotSelectItem(View view, SectionBase listItem, AdapterRow row, int position) {
        return false;
    }

    /**
     * When the view model emits true on empty, the listener's loading flag is set, which keeps it
     * from requesting pages, and any footer is removed. A false value clears the flag again. A
     * null value is ignored.
     */
    private void updateLoading(Boolean loading) {
        if (loading == null) return;

        if (loading) {
            endlessScrollListener.loading = true;
            loadingSection.clear();
        } else {
            endlessScrollListener.loading = false;
        }
    }

    private void updateEmptyState(Long selectedCategoryId) {
        // Passes whether a category is currently selected, so it turns on once a row is picked and
        // off when the filter is cleared.
        setHomeEnabled(selectedCategoryId != null);
    }

    /**
     * Items are matched to the previous selection by identifier. Example: if id 7 was selected and
     * the new page contains category 7, that row is built already selected. If no emitted category
     * matches, the view model's filter is cleared.
     */
    private void showCategories(List<Category> categories) {
        List<RadioItem> items = new ArrayList<>();

        // Get selected items
        Set<AdapterRow> selectedItems = null;
        // The extension may be absent, in which case no row is preselected and the filter is
        // cleared below.
        SelectExtension selectExtension = adapter.getExtension(SelectExtension.class);
        if (selectExtension != null) {
            selectedItems = selectExtension.getSelectedItems();
        }

        boolean containsSelectedItem = false;
        for (Category category : categories) {
            // Resolve selection
            RadioItem item = new RadioItem(category.getId(), category.getName());
            item.backgroundColorRes = R.color.white;

            if (selectedItems != null) {
                for (AdapterRow selectedItem : selectedItems) {
                    if (selectedItem.getIdentifier() == item.getIdentifier()) {
                        item.setSelected(true);
                        containsSelectedItem = true;
                        break;
                    }
                }
            }

            items.add(item);
        }

        // Clear the filter when no selected item matches
        if (!containsSelectedItem) {
            MissionListViewModel listViewModel = (MissionListViewModel) viewModel;
            // Clearing the filter emits null on selectedId, which disables the home action through
            // updateEmptyState.
            listViewModel.setFilterId(null);
        }

        // Resolve the scroll position.
        int firstCompletelyVisibleItemPosition = 0;
        // The position is read before the diff changes the list, so it reflects what the user was
        // looking at.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }

        // Clear loading
        loadingSection.clear();

        // Update list
        ListDiffer.set(categorySection, items);
        // Runs after ListDiffer has set the new categories, so it sees the updated section.
        updateList(recyclerView, scrollHelper, adapter, categorySection, headerSection, statusSection);

        // A value of 0 means the list was at the top. A value of −1 means no item was fully
        // visible. In both cases the list is scrolled back to the first row once the update has
        // been laid out.
        if (firstCompletelyVisibleItemPosition <= 0) {
            recyclerView.post(this::scrollToTop);
        }

        // Finished.
        endlessScrollListener.loading = false;
    }

    /**
     * Guarded against a null view, since it runs later as a posted task.
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

}
