/*
 * Ties the tab's toolbar to a live location count. A count of exactly 1 hides the toolbar and
 * drops its listener; any other count shows it with this fragment as listener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.torvador.app.ui.post.AbstractHomeFragment;

public abstract class HomeTabFragment

        extends AbstractHomeFragment {

    @NonNull
    @Override
    public final BaseViewModel createViewModel() {

        // The cast assumes the parent builds a LocationCountViewModel. Observing with this
        // fragment as owner bounds the updates to its lifecycle.
        LocationCountViewModel viewModel = (LocationCountViewModel) super.createViewModel();
        viewModel.locationCount.observe(this, num -> updateTabState(num));
        return viewModel;
    }

    private void updateTabState(@Nullable Integer num) {

        // A null count or a missing toolbar leaves the toolbar as it was. For example, a count of
        // 3 shows it and a count of 1 hides it.
        if (num != null) {
            int intValue = num;
            ToolbarContainer titleView = this.toolbarContainer;
            if (titleView != null) {
                if (intValue == 1) {
                    titleView.hideToolbar();
                    titleView.setToolbarListener(null);
                    return;
                }
                titleView.showToolbar();
                titleView.setToolbarListener(this);
            }
        }
    }
}
