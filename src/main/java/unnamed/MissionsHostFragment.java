/*
 * Mission host screen that shows or hides the toolbar according to an integer detail level
 * observed from its view model.
 */
package unnamed;

import dk.torvador.app.ui.mission.AbstractMissionsHostFragment;

public final class MissionsHostFragment extends AbstractMissionsHostFragment {

    public static FragmentHost newInstance() {
        return new MissionsHostFragment();
    }

    @Override
    public MemberViewModel createViewModel() {
        return getViewModel();
    }

    @Override
    public MemberViewModel getViewModel() {
        // The base view model is cast to DetailCountViewModel. Each call observes its
        // locationCount with this fragment as lifecycle owner.
        DetailCountViewModel vm = (DetailCountViewModel) super.getViewModel();

        vm.locationCount.observe(this, this::onStateChanged);

        return vm;
    }

    private void onStateChanged(Integer detailLevel) {
        if (detailLevel == null) {
            return;
        }

        if (toolbarContainer != null) {
            // Level 1 hides the toolbar and removes its listener; any other value shows it with
            // this fragment as listener. Null values and a missing container are ignored.
            if (detailLevel == 1) {
                toolbarContainer.hideToolbar();
                toolbarContainer.setToolbarListener(null);
            } else {
                toolbarContainer.showToolbar();
                toolbarContainer.setToolbarListener(this);
            }
        }
    }

}
