/*
 * Routes the manage-post dialog's REGISTER action to the view model. The post id and the class and
 * category ids read from the result bundle go to loadMission, and any other action is reported as
 * not handled.
 */
package unnamed;

import android.os.Bundle;

import dk.torvador.app.ui.post.AbstractManagePostDialogFragment;
import dk.torvador.app.ui.post.AbstractPostsFragment;
import dk.torvador.app.ui.post.SelectPostCategoryActivity;
import dk.torvador.app.ui.post.SelectPostClassActivity;

public abstract class BasePostsFragment<VH extends MissionViewModel2>

        extends AbstractPostsFragment<VH> {

    @Override
    public final boolean handleManageAction(long objectId, AbstractManagePostDialogFragment.Action action, Bundle bundle) {

        switch (action) {
            case REGISTER:
                ((MissionViewModel2) this.viewModel).loadMission(objectId, SelectPostClassActivity.getSelectedIdFromBundle(bundle), SelectPostCategoryActivity.getSelectedCategoryIdFromBundle(bundle));
                return true;
            default:
                // Returning false for every action other than REGISTER signals that this fragment
                // did not consume it.
                return false;
        }
    }
}
