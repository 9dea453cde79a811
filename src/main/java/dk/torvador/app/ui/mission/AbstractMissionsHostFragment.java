/*
 * Shows the user's missions as three swipeable lists (active, finished and closed), with the tab
 * strip placed in the host toolbar and a floating button that opens the new-mission editor.
 * restoreState wires the pager, its adapter and the tabs; it must run before any other method here
 * that touches the pager or adapter. The toolbar's forward action opens an affinity picker for a
 * result. The returned ids are stored and then pushed into every page through the adapter. The
 * adapter's page count and titles, the tab loop and the result handler all index into
 * MissionTab.values(), so the enum order is the page order.
 */
package dk.torvador.app.ui.mission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import dk.torvador.app.R;
import dk.torvador.app.ui.post.ChooseAffinitiesActivity;
import dk.torvador.app.ui.view.ShareFloatingActionImageView;
import dk.torvador.app.ui.view.wrappers.TabWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import unnamed.Challenge;
import unnamed.ConfirmationListener;
import unnamed.DetailCountViewModel;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import unnamed.MemberViewModel;
import unnamed.MissionListFragment;
import unnamed.TabLayoutFactory;
import unnamed.ToolbarContainer;
import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class AbstractMissionsHostFragment extends BaseImageFragment implements ConfirmationListener, ToolbarContainer.ToolbarActionListener {

    /**
     * Identifies the affinity picker's result in onActivityResult; results with any other request
     * code are ignored.
     */
    static final int REQUEST_SELECT_AFFINITIES = 9014;

    /**
     * Declaration order is the tab and page order: position i in the pager and tab strip is
     * values()[i], so ACTIVE is 0 and CLOSED is 2.
     */
    public enum MissionTab {
        ACTIVE(R.string.mission_state_active, R.color.mission_active),
        FINISHED(R.string.mission_state_finished, R.color.mission_finished),
        CLOSED(R.string.mission_state_closed, R.color.mission_closed);

        final int titleResId;

        private final int colorResId;

        MissionTab(final int titleResId, final int colorResId) {
            this.titleResId = titleResId;
            this.colorResId = colorResId;
        }
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.shareFloatingActionImageView)
    ShareFloatingActionImageView shareFloatingActionImageView;

    private MissionsPagerAdapter pagerAdapter;

    /**
     * The affinity filter currently applied. It is sent to the picker as the preselection and is
     * replaced as a whole (clear, then addAll) whenever the picker returns ids, so a returned
     * empty list clears the filter.
     */
    private final ArrayList<Long> selectedAffinityIds = new ArrayList<>();

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    @Override
    public final void restoreState(final Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The adapter must be set on the pager before setupWithViewPager, because the tab strip
        // builds its tabs from the adapter's page count and titles.
        pagerAdapter = new MissionsPagerAdapter(getChildFragmentManager(), getContext());
        // The limit of 5 is above the three pages, so once each page is created it stays attached
        // while the user swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);

        final TabLayoutFactory tabLayoutFactory = new TabLayoutFactory(getContext(), 1);
        final TabLayout tabLayout = tabLayoutFactory.tabLayout;
        tabLayout.setupWithViewPager(viewPager);

        Context context = getContext();
        // Swaps each default tab label for a TabWrapper text view. This relies on tab i matching
        // MissionTab i, which holds because the tabs come from the adapter.
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null) {
                tab.setCustomView(new TabWrapper(context).setTextResource(MissionTab.values()[i].titleResId).textView);
            }
        }

        // toolbarContainer is inherited and may be null; if it is, the tabs are never moved into a
        // toolbar.
        if(toolbarContainer != null) {
            toolbarContainer.setToolbarView(tabLayoutFactory.tabLayout);
            toolbarContainer.setMenuRes(R.string.title_missions);
            toolbarContainer.hideToolbar();
        }

        // Each page change shows the floating button again, for example after onNegative has
        // hidden it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(final int position) {
                MissionTab tab = MissionTab.values()[position];
                shareFloatingActionImageView.show();
            }
        });

        MissionTab tab = MissionTab.ACTIVE;
        shareFloatingActionImageView.show();
    }

    /**
     * Supplies the view model that createViewModel returns: a DetailCountViewModel scoped to this
     * fragment.
     */
    public MemberViewModel getViewModel() {
        super.createViewModel();
        return ViewModelProviders.of(this, null).get(DetailCountViewModel.class);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
        case REQUEST_SELECT_AFFINITIES:
            // The picker's result may give null (for example, when the picker is left without
            // choosing); the existing filter is then kept as it is.
            final List<Long> selectedIds = ChooseAffinitiesActivity.readPickedIds(data);
            if(selectedIds != null) {
                selectedAffinityIds.clear();
                selectedAffinityIds.addAll(selectedIds);
                // The visible page is updated first and the other pages after it. With page 1
                // showing, the order is 1, 0, 2.
                int selectedTabIndex = viewPager.getCurrentItem();
                pagerAdapter.applyAffinities(selectedAffinityIds, selectedTabIndex);
                for(int i = 0; i < MissionTab.values().length; i++) {
                    if(i != selectedTabIndex) {
                        pagerAdapter.applyAffinities(selectedAffinityIds, i);
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_missions_host;
    }

    @Override
    public final void onPositive() {
        shareFloatingActionImageView.show();
    }

    @Override
    public final void onNegative() {
        shareFloatingActionImageView.hide();
    }

    @OnClick(R.id.shareFloatingActionImageView)
    void onNewMissionClicked() {
        startActivity(EditMissionActivity.createIntent(getContext()));
    }

    @Override
    public void onToolbarForwardActionClicked(final View view) {
        // Opens the picker with the current selection so that it starts preselected.
        startActivityForResult(ChooseAffinitiesActivity.createIntent(getContext(), selectedAffinityIds), REQUEST_SELECT_AFFINITIES);
    }

    final class MissionsPagerAdapter extends FragmentPagerAdapter {

        private final Context context;

        MissionsPagerAdapter(final FragmentManager fm, final Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public final int getCount() {
            return MissionTab.values().length;
        }

        @Override
        public final CharSequence getPageTitle(final int position) {
            return context.getString(MissionTab.values()[position].titleResId);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position. Each
         * tab gets a list fragment with the matching view filter.
         */
        @Override
        public final Fragment getItem(final int poisition) {
            MissionTab missionTab = MissionTab.values()[poisition];
            switch(missionTab) {
            case ACTIVE:
                return MissionListFragment.newInstance(Challenge.ViewFilter.ACTIVE);
            case FINISHED:
                return MissionListFragment.newInstance(Challenge.ViewFilter.FINISHED);
            case CLOSED:
                return MissionListFragment.newInstance(Challenge.ViewFilter.CLOSED);
            default:
                return null;
            }
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            new StringBuilder("instantiateItem() called with: container = [").append(container).append("], position = [")
                    .append(position).append("]");

            return super.instantiateItem(container, position);
        }

        /**
         * Reuses instantiateItem to get the page's fragment, whether it exists already or not. The
         * fragment at that position must be an AbstractMissionsFragment, or the cast throws a
         * ClassCastException.
         */
        final void applyAffinities(final List<Long> affinityIds, final int position) {
            ((AbstractMissionsFragment) instantiateItem(viewPager, position)).updateSelection(affinityIds);
        }
    }
}
