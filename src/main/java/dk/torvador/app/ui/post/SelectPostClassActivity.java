/*
 * Lets the user pick one post class from a searchable, paged radio list, then opens the category
 * picker and returns both choices to its caller. setupContentView builds an adapter from four
 * ordered sections (headers, radio rows, empty rows, a loading footer) and wires a click hook, an
 * item-type resolver and an endless-scroll listener. createViewModel starts the first load and
 * observes challenges, isLoading and selectedId; populateCategories rebuilds the radio rows and
 * keeps the previous selection when identifiers match. Searching resets paging to page 1, and
 * scrolling near the end asks for page + 1 with the stored query.
 */
package dk.torvador.app.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;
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
import unnamed.ChallengeListViewModel;
import unnamed.DefaultReceiptItem;
import unnamed.ReceiptFooterItem;
import unnamed.EndlessScrollListener;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.PostClass;
import unnamed.ReceiptItemBase;
import unnamed.RecyclerViewUtils;
import unnamed.SelectExtension;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

public class SelectPostClassActivity extends AbstractToolbarActivity implements SearchToolbarWrapper.SearchListener {

    /**
     * Extra key for the chosen post class id, built through KeyUtils from this class's name so it
     * does not clash with extras copied in from the category screen.
     */
    private static final String extraSelectedId = KeyUtils.buildKeyName("SelectPostClassActivity", "SELECTED_POST_CLASS_ID");


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // ADAPTER
    private ItemAdapter<AdapterRow> adapter;

    /**
     * Section order in the adapter is header, radio, empty, loading; getItemTypeForPosition
     * depends on this order to map adapter positions to sections.
     */
    private ItemList<RadioItem> radioItems;

    private ItemList<ReceiptHeaderItem> headerItems;

    private ItemList<DefaultReceiptItem> emptyItems;

    /**
     * Holds at most one ReceiptFooterItem while a further page is requested; it is emptied again
     * by populateCategories and whenever isLoading turns true.
     */
    private ItemList<ReceiptItemBase> loadingItems;

    private AutoPlayManager autoPlayManager;


    private EndlessScrollListener endlessScrollListener;


    /**
     * Returns null when the extra is absent, so a caller can tell "nothing selected" apart from an
     * id of 0.
     */
    public static Long getSelectedIdFromIntent(Intent resultData) {
        if (resultData.hasExtra(extraSelectedId)) {
            return resultData.getLongExtra(extraSelectedId, 0);
        }
        return null;
    }

    /**
     * Bundle.getLong gives 0 when the key is missing, so unlike the Intent variant this never
     * returns null.
     */
    public static Long getSelectedIdFromBundle(Bundle bundle) {
        return bundle.getLong(extraSelectedId);
    }


    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);

        applyBackwardDefaults();
        setMenuRes(R.string.title_select_post_class);
        setProgressVisible(true);
        setToolbarTheme(R.string.action_next);
        setToolbarView(new SearchToolbarWrapper(this, this).rootView);

        // set layout manager
        this.recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);

        // disable change animations
        RecyclerViewUtils.disableChangeAnimations(this.recyclerView);

        // CREATE ADAPTER
        this.radioItems = new ItemList<>();
        this.headerItems = new ItemList<>();
        this.emptyItems = new ItemList<>();
        this.loadingItems= new ItemList<>();
        // The sections are added in this order, and that order fixes their adapter positions: all
        // headers first, then radio rows, empty rows and the footer.
        this.adapter = ItemAdapter.create(new ArrayList<SectionBase>(){{
            add(headerItems);
            add(radioItems);
            add(emptyItems);
            add(loadingItems);

        }}, null);
        adapter.enableSelection();

        // select extension
        final SelectExtension selectExtension = adapter.getExtension(SelectExtension.class);


        // click listener for the radio items
        adapter.addEventHook(new ItemClickHook() {
            @Override
            public final void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
                // Only one row can be selected at a time. Clicking a row that is not yet selected
                // clears the current selection and refreshes that old position so its radio button
                // redraws, then toggles the clicked row on. The filter id is set to the clicked
                // row's identifier in every case, including a click on the row that is already
                // selected.
                AdapterRow row = (AdapterRow) item;

                if (!row.isSelected()) {
                    Set<Integer> selections = selectExtension.getSelections();
                    if (!selections.isEmpty()) {
                        // deselect the currently selected
                        int currentSelectedAdapterPos = selections.iterator().next(); // There should only be one
                        selectExtension.deselectAll();

                        // show selected
                        adapter.notifyItemChanged(currentSelectedAdapterPos);
                    }

                    // select the clicked item
                    selectExtension.toggle(position);


                }

                ((ChallengeListViewModel) viewModel).setFilterId(row.getIdentifier());


            }

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                // Only RadioItem holders get click handling, and only on the radio button itself;
                // returning null leaves every other holder without this hook.
                if (viewHolder instanceof RadioItem.ViewHolder) {
                    return ((RadioItem.ViewHolder) viewHolder).radioButton;
                }
                return null;
            }

        });

        // Decide if item is enabled
        adapter.isItemEnabled = SelectPostClassActivity::isNeverEnabled;

        // Decide if item is selectable
        adapter.isItemSelectable = SelectPostClassActivity::isAlwaysEnabled;

        this.recyclerView.setAdapter(adapter);


        // resolve item types by position
        this.autoPlayManager = AutoPlayManager.with(this)
                .builder()
                .itemTypeResolver(this::getItemTypeForPosition)
                .build();

        // update list
        this.scheduleUpdate(this.recyclerView, this.autoPlayManager, this.adapter, this.radioItems, this.headerItems, this.emptyItems);
        this.observeAdapter(this.recyclerView, this.autoPlayManager, this.adapter, this.radioItems, this.headerItems, this.emptyItems);




        this.endlessScrollListener = new EndlessScrollListener(this.loadingItems) {
            @Override
            public final void onLoadMore() {
                // Posting defers the page request to a later pass of the main looper, so the
                // adapter sections are not changed inside the scroll callback itself.
                SelectPostClassActivity.this.recyclerView.post(this::loadNextPage);
            }

            private void loadNextPage() {

                // The loading section is replaced by one footer row. It stays until
                // populateCategories or a true isLoading value clears it.
                SelectPostClassActivity.this.loadingItems.clear();
                SelectPostClassActivity.this.loadingItems.add(new ReceiptItemBase[]{(ReceiptItemBase) new ReceiptFooterItem()});


                // load
                ChallengeListViewModel currentViewModel = (ChallengeListViewModel) SelectPostClassActivity.this.viewModel;
                // The page number and query are kept on the view model, so the next page uses
                // whatever search is active; onQueryChanged and createViewModel reset the page to
                // 1.
                currentViewModel.page++;
                currentViewModel.loadChallenges(currentViewModel.page, currentViewModel.query);
            }
        };

        // Add scroll listener
        this.recyclerView.addOnScrollListener(this.endlessScrollListener);

    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_select_post_category;
    }

    @Override
    public void onForwardActionClick(View view) {
        super.onForwardActionClick(view);

        // The category picker opens only once a post class is selected; request code 9024 is what
        // onActivityResult checks for.
        Long selectedId = ((ChallengeListViewModel) viewModel).selectedId.getValue();
        if (selectedId != null) {
            startActivityForResult(new Intent(this, SelectPostCategoryActivity.class), 9024);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success this returns the selected post class id under extraSelectedId, together with
        // every extra the category screen sent back, and then closes this screen. If no class is
        // selected by then, nothing is returned and the screen stays open.
        if (requestCode == 9024 && resultCode == RESULT_OK) {
            Long postClassId = ((ChallengeListViewModel) viewModel).selectedId.getValue();

            if (postClassId != null) {
                Bundle extras = data.getExtras();

                Intent resultIntent = new Intent(this, SelectPostClassActivity.class);
                resultIntent.putExtra(extraSelectedId, postClassId.longValue());
                resultIntent.putExtras(extras);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }

    }


    @Override
    public void onBackwardActionClick(View view) {
        super.onBackwardActionClick(view);
        onBackPressed();
    }


    @SuppressWarnings("unchecked")
    private void populateCategories(List<PostClass> postClasses) {
        final List<RadioItem> rows = new ArrayList<>();

        // The selection is read before the rows are replaced, so a class the user picked survives
        // a reload or a next page when the new list has a row with the same identifier.
        final SelectExtension selectExtension = adapter.getExtension(SelectExtension.class);

        // get currently selected
        Set<AdapterRow> selectedItems = selectExtension != null ? selectExtension.getSelectedItems() : null;

        boolean anySelected = false;
        for (final PostClass item : postClasses) {

            RadioItem radioItem = new RadioItem(item.getId(), item.getName());
            radioItem.backgroundColorRes = R.color.white;

            boolean isSelected = false;
            if (selectedItems != null) {
                for (AdapterRow selectedItem : selectedItems) {
                    if (selectedItem.getIdentifier() == radioItem.getIdentifier()) {
                        // found selection

                        radioItem.setSelected(true);
                        isSelected = true;
                        break;
                    }
                }
            }

            anySelected |= isSelected;

            rows.add(radioItem);
        }

        // The filter id is cleared only when no row in the new list matches the selection.
        if (!anySelected) {
            // clear filter id
            ((ChallengeListViewModel) viewModel).setFilterId(null);
        }

        // The first visible position is captured before the diff changes the list. It is -1 when
        // nothing is visible and 0 when the list is at its top; in both cases the list is scrolled
        // back to the top afterwards.
        final int firstVisibleItem = this.recyclerView != null && this.recyclerView.getLayoutManager() != null
                ? ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() // get current first visible position
                : 0;


        // The footer is removed in the same pass as the new rows go in, so the spinner row and the
        // fresh results never show together.
        this.loadingItems.clear(); // remove loading item
        ListDiffer.set(this.radioItems, rows);

        // Update list
        this.updateList(this.recyclerView, this.autoPlayManager, this.adapter, this.radioItems, this.headerItems, this.emptyItems);

        if (firstVisibleItem <= 0) {
            // Scroll to top when previous first visible item is less or equal to 0
            this.recyclerView.post(this::scrollToTop);

        }

        // Clearing the flag lets the endless-scroll listener ask for another page.
        this.endlessScrollListener.loading = false;
    }

    private void scrollToTop() {
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }

    }

    /**
     * A null value is ignored. When loading starts, the listener is marked busy so it asks for no
     * further pages, and the footer is cleared; when loading ends, the flag is released.
     */
    private void onLoadingStateChanged(Boolean isLoading) {
        if (isLoading == null)
            return;

        if (isLoading) {
            endlessScrollListener.loading = true;
            this.loadingItems.clear();
        }
        else {
            endlessScrollListener.loading = false;
        }
    }

    private void onSelectedIdChanged(Long selectedId) {
        // enable or disable forward button
        setHomeEnabled(selectedId != null);
    }


    /**
     * A position counts as a radio row when it lies in [headerCount, headerCount + radioCount -
     * emptyCount - loadingCount). For example, with 1 header, 5 radio rows, no empty rows and 1
     * footer, positions 1 to 4 give type 3 and every other position gives 0.
     */
    private long getItemTypeForPosition(int viewType, int position) {
        int headerCount = headerItems.size();
        int radioItemCount = radioItems.size();
        int emptyItemCount = emptyItems.size();
        int loadingItemCount = loadingItems.size();

        boolean isRadioItem = position >= headerCount && position < headerCount + radioItemCount - emptyItemCount - loadingItemCount;

        return isRadioItem ? 3L : 0L;

    }


    private static boolean isAlwaysEnabled(View view, SectionBase item, AdapterRow subItem, int subPosition) {
        return true;
    }

    private static boolean isNeverEnabled(View view, SectionBase item, AdapterRow subItem, int subPosition) {
        return false;
    }


    /**
     * Each query change starts again from page 1 and stores the query, so later page loads keep
     * the same filter.
     */
    @Override
    public final void onQueryChanged(String query) {
        ChallengeListViewModel currentViewModel = (ChallengeListViewModel) this.viewModel;

        // reset page
        currentViewModel.page = 1;
        currentViewModel.query = query;

        // load challenges
        currentViewModel.loadChallenges(currentViewModel.page, currentViewModel.query);
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // create viewModel
        ChallengeListViewModel currentViewModel = ViewModelProviders.of(this, null).get(ChallengeListViewModel.class);

        // clear query
        currentViewModel.page = 1;
        currentViewModel.query = null;
        currentViewModel.loadChallenges(currentViewModel.page, null);

        // observe viewModel
        currentViewModel.challenges.observe(this, this::populateCategories);
        currentViewModel.isLoading.observe(this, this::onLoadingStateChanged);
        currentViewModel.selectedId.observe(this, this::onSelectedIdChanged);


        return currentViewModel;
    }
}
