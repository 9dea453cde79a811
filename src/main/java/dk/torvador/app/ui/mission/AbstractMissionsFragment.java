/*
 * Shows one list of missions: the view filter comes from the fragment arguments, and the chosen
 * site ids come from updateSelection. The view model's items are converted by the subclass and
 * diffed into missionSection, and that same list backs the RecyclerView adapter. Site ids chosen
 * before the model exists are only stored; applySelection copies them into the model's pendingIds
 * under its lock and then reloads. A tap on a row opens that mission's details.
 */
package dk.torvador.app.ui.mission;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.R;
import dk.torvador.app.ui.mission.adapter.AbstractMissionItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppAuxFactory;
import unnamed.BaseImageFragment;
import unnamed.BaseMissionItem;
import unnamed.Challenge;
import unnamed.FeedViewModel;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.Mission;
import unnamed.SearchResultsViewModel;

/**
 * One tab of the missions screen: the missions of one view filter (active, finished, closed),
 * limited to the chosen sites, refreshed from the server when shown.
 */
public abstract class AbstractMissionsFragment extends BaseImageFragment<FeedViewModel> {

    /**
     * The argument key under which the Challenge.ViewFilter is passed.
     */
    protected static final String statusArgKey = KeyUtils.buildKeyName("AbstractMissionsFragment", "STATUS");

    /**
     * The adapter and the items observer share this list; the observer writes to it and the
     * adapter shows it.
     */
    private final ItemList<BaseMissionItem> missionSection = new ItemList<>();
    /** Sites chosen before the view model exists; applied when it is created. */
    private List<Long> selectedSiteIds = new ArrayList<>();

    /**
     * Converts the model's missions into list rows; each row's identifier must be the mission id,
     * because a tap passes it on as such.
     */
    public abstract List<BaseMissionItem> convertMissions(List<Mission> missions);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_missions;
    }

    @Override
    public FeedViewModel createViewModel() {
        Bundle arguments = getArguments();
        // Without arguments the filter is null, and null is what the factory receives.
        Challenge.ViewFilter filter = arguments == null ? null : (Challenge.ViewFilter) arguments.getSerializable(statusArgKey);
        FeedViewModel viewModel = ViewModelProviders
                .of(this, new AppAuxFactory(requireActivity().getApplication(), filter))
                .get(SearchResultsViewModel.class);
        // ListDiffer.set replaces the shown rows with the converted list each time the items
        // change.
        viewModel.items.observe(this, missions -> ListDiffer.set(missionSection, convertMissions(missions)));
        // The new model is passed as an argument instead of reading the viewModel field, so a
        // selection stored earlier reaches it at creation.
        applySelection(viewModel);
        return viewModel;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is created on missionSection, so later diffs into that list appear in the
        // RecyclerView.
        ItemAdapter<BaseMissionItem> adapter = ItemAdapter.create(missionSection);
        // A tap on a mission row opens its details.
        adapter.addEventHook(new ItemClickHook<BaseMissionItem>() {
            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                // Only rows whose holder is an AbstractMissionItemViewHolder take taps, on their
                // constraintLayout; other holders return null.
                return viewHolder instanceof AbstractMissionItemViewHolder ? ((AbstractMissionItemViewHolder) viewHolder).constraintLayout : null;
            }

            @Override
            public void onClick(View view, int position, ItemAdapter adapter, BaseMissionItem item) {
                // The row identifier is passed on as the mission id.
                startActivity(MissionDetailsActivityImpl.newIntent(requireContext(), item.getIdentifier()));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows only the missions of the given sites; an empty list shows them all.
     */
    public final void updateSelection(List<Long> siteIds) {
        // The list is copied, so later changes to the caller's list do not change the selection.
        selectedSiteIds = new ArrayList<>(siteIds);
        // Before the model exists, the selection is only stored, and createViewModel applies it.
        if (viewModel != null) {
            applySelection(viewModel);
        }
    }

    private void applySelection(FeedViewModel viewModel) {
        // pendingIds is cleared and refilled under the model's lock. With [1, 2] pending and [3]
        // chosen, it ends as [3]; with an empty choice it ends empty.
        synchronized (viewModel.lock) {
            viewModel.pendingIds.clear();
            viewModel.pendingIds.addAll(selectedSiteIds);
        }
        // The reload runs after the lock is released, with the initial load first and then
        // refresh2(true).
        viewModel.loadInitial();
        viewModel.refresh2(true);
    }
}
