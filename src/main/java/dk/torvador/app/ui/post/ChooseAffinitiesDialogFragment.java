/*
 * Offers the organizations that have nonzero points as single-choice radio rows, beneath an "all
 * sites" row that starts selected, and reports the choice to a SelectionListener when Apply is
 * pressed. Each click deselects every other row in both sections and then selects the clicked one,
 * so only that row stays selected. The listener is looked up in onAttach, preferring the parent
 * fragment over the activity. Apply passes a list holding the selected organization's id, or an
 * empty list when the "all" row is the one selected.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dk.torvador.app.ui.common.adapters.RadioItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseDialogFragment;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.ListViewModel;
import unnamed.OrganizationListViewModel;
import unnamed.RecyclerViewUtils;
import androidx.lifecycle.ViewModelProviders;

public class ChooseAffinitiesDialogFragment extends BaseDialogFragment {
    /**
     * Stays null when neither the parent fragment nor the activity implements SelectionListener.
     * In that case Apply only dismisses the dialog.
     */
    private SelectionListener listener;
    ItemAdapter<RadioItem> adapter;
    ItemList<RadioItem> anyItems;
    ItemList<RadioItem> affinityItems;

    @BindView(R.id.choose_affinities_dialog_recycler_view)
    RecyclerView recyclerView;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_choose_affinities_dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtils.disableChangeAnimations(recyclerView);
        affinityItems = new ItemList<>();
        anyItems = new ItemList<>();

        // The "all" section comes first, so its row sits at position 0 above the organizations.
        adapter = ItemAdapter.create(new ArrayList<ItemList<RadioItem>>() {{
            add(anyItems);
            add(affinityItems);
        }}, null);
        adapter.enableSelection();
        RadioItem anyItem = new RadioItem(getString(R.string.choice_all_sites));
        // Selecting the "all" row up front means an untouched dialog reports an empty list.
        anyItem.setSelected(true);
        anyItems.setItems(
                anyItem);
        adapter.addEventHook(new ItemClickHook() {
            @Override
            public void onClick(View view, int position, ItemAdapter adapter, AdapterItem adapterItem) {
                final RadioItem item = (RadioItem) adapterItem;
                // The click hook deselects the other rows and refreshes the whole list first, then
                // selects the clicked row and refreshes just that position.
                for (RadioItem i : affinityItems.getItems()) {
                    if (i != item) {
                        i.setSelected(false);
                    }
                }
                for (RadioItem i : anyItems.getItems()) {
                    if (i != item) {
                        i.setSelected(false);
                    }
                }
                ChooseAffinitiesDialogFragment.this.adapter.notifyDataSetChanged();
                item.setSelected(true);
                adapter.notifyItemRangeChanged(position, 1, null);
            }

            @Override
            public View getClickView(RecyclerView.ViewHolder vh) {
                if (vh instanceof RadioItem.ViewHolder) {
                    return ((RadioItem.ViewHolder) vh).radioButton;
                }
                return null;
            }
        });
        recyclerView.setAdapter(adapter);

        final ListViewModel viewModel = ViewModelProviders.of(this).get(OrganizationListViewModel.class);
        viewModel.refresh();
        viewModel.items.observe(this, this::populateAffinities);
    }

    private void populateAffinities(List<ListItem> organizations) {
        if (organizations == null) {
            return;
        }
        final List<RadioItem> items = new ArrayList<>();
        for (ListItem organization : organizations) {
            // Organizations with zero points are excluded, the same rule the activity applies.
            if (organization.points() != 0L) {
                final RadioItem item = new RadioItem(organization.id(), organization.name());
                items.add(item);
            }
        }
        // The organization section is replaced on every emission from the view model.
        ListDiffer.set(affinityItems, items);
    }

    @OnClick
    protected void onApplyClicked() {
        // The dialog is dismissed before the selection is collected. The ids are still read from
        // affinityItems afterwards.
        dismissDialog(true);
        if (listener != null) {
            final List<Long> pickedIds = new ArrayList<>();
            // Only organization rows are scanned, so selecting the "all" row produces an empty
            // list.
            for (RadioItem item : affinityItems.getItems()) {
                if (item.isSelected()) {
                    pickedIds.add(item.getIdentifier());
                }
            }
            listener.onAffinitiesSelected(pickedIds);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that implements the interface takes precedence over the hosting
        // activity.
        if (getParentFragment() instanceof SelectionListener) {
            listener = (SelectionListener) getParentFragment();
        } else if (getActivity() instanceof SelectionListener) {
            listener = (SelectionListener) getActivity();
        }
    }

    public interface SelectionListener {
        void onAffinitiesSelected(List<Long> affinities);
    }
}
