/*
 * Lets the user check any number of organizations that have nonzero points, and hands the checked
 * ids back to the caller as a serializable list stored under pickedIdsKey. The starting selection
 * comes from the launching intent, or from the saved bundle after recreation, and an empty
 * selection means every row starts checked. The adapter shows two sections, a single "all sites"
 * row above the organization rows, and the click hook keeps them consistent: toggling the "all"
 * row checks or clears every organization, while toggling an organization re-derives the "all"
 * row. Rows arrive asynchronously from the view model, so populateItems rebuilds them and re-syncs
 * the "all" row on each emission.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.CheckItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewModel;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.ListViewModel;
import unnamed.OrganizationListViewModel;
import unnamed.RecyclerViewUtils;
import androidx.lifecycle.ViewModelProviders;

public class ChooseAffinitiesActivity extends AbstractToolbarActivity {
    /**
     * One key serves three places: the launch intent extra, the saved instance state and the
     * result intent. Because of this, readPickedIds can read both the incoming selection and the
     * returned result.
     */
    private static final String pickedIdsKey = KeyUtils.buildKeyName("ChooseAffinitiesActivity", "PICKED_IDS");
    private ItemAdapter<CheckItem> adapter;
    private ItemList<CheckItem> anyItems;
    private ItemList<CheckItem> affinityItems;
    /**
     * Seeds the checked state only, and an empty list stands for "everything selected". Clicks
     * change item.checked directly and never touch this list, so the current picks are always read
     * back from the rows.
     */
    private final List<Long> selectedIds = new ArrayList<>();

    @BindView(R.id.choose_affinities_recycler_view)
    RecyclerView recyclerView;

    /**
     * Returns null when there is no intent or it has no extras. Otherwise it returns the list that
     * onApplyClicked wrote under the shared key.
     */
    public static List<Long> readPickedIds(Intent data) {
        if (data == null) {
            return null;
        }
        return readPickedIdsFromBundle(data.getExtras());
    }

    private static List<Long> readPickedIdsFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // The cast is unchecked and relies on the value having been put as an ArrayList of Long. A
        // missing key yields null.
        return (List<Long>) bundle.getSerializable(pickedIdsKey);
    }

    /**
     * The parameter is an ArrayList rather than a List so that it can go into the intent as a
     * Serializable extra.
     */
    public static Intent createIntent(Context context, ArrayList<Long> selectedIds) {
        Intent intent = new Intent(context, ChooseAffinitiesActivity.class);
        intent.putExtra(pickedIdsKey, selectedIds);
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle _s) {
        // Saving the ids collected from the current rows means a recreated activity restores the
        // user's edits rather than the selection from the original intent.
        Bundle outState = adapter.saveInstanceState(_s);
        outState.putSerializable(pickedIdsKey, collectCheckedIds());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void initHelper(Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);
        List<Long> preselectedIds;
        // On a fresh start the selection comes from the intent. On recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            preselectedIds = readPickedIds(getIntent());
        } else {
            preselectedIds = readPickedIdsFromBundle(savedInstanceState);
        }
        // Clearing first keeps repeated initialisation from accumulating duplicate ids.
        selectedIds.clear();
        if (preselectedIds != null) {
            selectedIds.addAll(preselectedIds);
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_choose_affinities;
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        applyBackwardDefaults();
        setMenuRes(R.string.title_choose_sites);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtils.disableChangeAnimations(recyclerView);

        affinityItems = new ItemList<>();
        anyItems = new ItemList<>();

        // The "all" section is added first, so its single row sits at position 0 above the
        // organizations.
        adapter = ItemAdapter.create(new ArrayList<ItemList<CheckItem>>() {{
            add(anyItems);
            add(affinityItems);
        }}, null);

        anyItems.setItems(
                new CheckItem(getString(R.string.choice_all_sites)));

        // With nothing preselected, the "all" row is checked here. The organization rows get
        // checked later in populateItems, because affinityItems is still empty at this point.
        if (selectedIds.size() == 0) {
            selectAnyItem();
            selectAllAffinities();
        }

        adapter.addEventHook(new ItemClickHook() {
            @Override
            public void onClick(View view, int position, ItemAdapter adapter, final AdapterItem adapterItem) {
                final CheckItem checkItem = (CheckItem) adapterItem;
                // The item is toggled before branching, so each branch sees the new state.
                checkItem.checked = !checkItem.checked;
                // Clicking the "all" row propagates to every organization. Unchecking it leaves no
                // organization checked, so Apply returns an empty list.
                if (anyItems.getItems().contains(checkItem)) {
                    if (checkItem.checked) {
                        selectAllAffinities();
                    } else {
                        for (CheckItem item : affinityItems.getItems()) {
                            item.checked = false;
                        }
                        ChooseAffinitiesActivity.this.adapter.notifyDataSetChanged();
                    }
                } else {
                    // A toggled organization checks the "all" row only if every organization row
                    // is now checked.
                    syncAnyItem();
                }
                adapter.notifyItemRangeChanged(position, 1, null);
            }

            @Override
            public View getClickView(RecyclerView.ViewHolder vh) {
                // Only the checkbox, not the whole row, triggers the hook.
                if (vh instanceof CheckItem.ViewHolder) {
                    return ((CheckItem.ViewHolder) vh).checkBox;
                }
                return null;
            }
        });
        recyclerView.setAdapter(adapter);
        // Adapter state is restored after the adapter is attached to the recycler view.
        adapter.restoreState(savedInstanceState);
    }

    @Override
    public void onBackwardActionClick(View view) {
        super.onBackwardActionClick(view);
        onBackPressed();
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();
        ListViewModel viewModel = ViewModelProviders.of(this).get(OrganizationListViewModel.class);
        viewModel.refresh();
        // The view model is refreshed and then observed, so populateItems runs again on every
        // emission of the list.
        viewModel.items.observe(this, this::populateItems);
        return viewModel;
    }

    private void populateItems(List<ListItem> organizations) {
        if (organizations == null) {
            return;
        }
        final List<CheckItem> items = new ArrayList<>();
        for (ListItem organization : organizations) {
            // Organizations with zero points are never offered.
            if (organization.points() != 0L) {
                // With nothing preselected, every affinity starts out checked.
                boolean checked = true;
                // Example: with selectedIds [3, 7] and organizations 3, 5 and 7, rows 3 and 7
                // start checked and row 5 does not. syncAnyItem then unchecks the "all" row.
                if (selectedIds.size() != 0) {
                    checked = false;
                    for (long id : selectedIds) {
                        if (id == organization.id()) {
                            checked = true;
                            break;
                        }
                    }
                }
                final CheckItem item = new CheckItem(organization.id(), organization.name());
                item.checked = checked;
                items.add(item);
            }
        }
        ListDiffer.set(affinityItems, items);
        // The "all" row must be recomputed because the organization set has just been replaced.
        syncAnyItem();
    }

    private void selectAllAffinities() {
        for (CheckItem item : affinityItems.getItems()) {
            item.checked = true;
        }
        adapter.notifyDataSetChanged();
    }

    private void selectAnyItem() {
        for (CheckItem item : anyItems.getItems()) {
            item.checked = true;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With no organization rows, nothing is found unchecked, so the "all" row becomes checked.
     */
    private void syncAnyItem() {
        boolean check = true;
        for (CheckItem item : affinityItems.getItems()) {
            if (!item.checked) {
                check = false;
                break;
            }
        }
        if (check) {
            selectAnyItem();
        } else {
            for (CheckItem item : anyItems.getItems()) {
                item.checked = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only organization rows are scanned, so the "all" row never adds an id. When everything is
     * checked, the result holds every id rather than being empty.
     */
    private ArrayList<Long> collectCheckedIds() {
        final ArrayList<Long> pickedIds = new ArrayList<>();
        for (CheckItem item : affinityItems.getItems()) {
            if (item.checked) {
                pickedIds.add(item.getIdentifier());
            }
        }
        return pickedIds;
    }

    @OnClick
    protected void onApplyClicked() {
        Intent data = new Intent();
        // The result uses the same key, so the caller can read it back with readPickedIds.
        data.putExtra(pickedIdsKey, collectCheckedIds());
        setResult(RESULT_OK, data);
        finish();
    }
}
