/*
 * Dialog that confirms REGISTER for a post by first sending the user to SelectPostClassActivity. A
 * result for request code 9023 with RESULT_OK carries the chosen class and category ids. Both are
 * stored on the view model, and the intent's extras are dispatched with REGISTER, matching the
 * bundle getters that BasePostsFragment.handleManageAction reads. Other actions are not confirmed
 * here.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import dk.torvador.app.ui.post.AbstractManagePostDialogFragment;
import dk.torvador.app.ui.post.SelectPostCategoryActivity;
import dk.torvador.app.ui.post.SelectPostClassActivity;

import java.util.List;

public final class RegisterPostDialogFragment2

        extends AbstractManagePostDialogFragment<FilterViewModel> {

    public static AbstractManagePostDialogFragment newInstance(long postId, Post.PostStatus status) {

        // The status and post id go into the arguments under the parent's keys.
        AbstractManagePostDialogFragment abstractManagePostDialogFragment = new RegisterPostDialogFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AbstractManagePostDialogFragment.STATUS_ARG, status);
        bundle.putLong(AbstractManagePostDialogFragment.POST_ID_ARG, postId);
        abstractManagePostDialogFragment.setArguments(bundle);
        return abstractManagePostDialogFragment;
    }

    @NonNull
    @Override
    public final FilterViewModel obtainViewModel() {

        FilterViewModel filterViewModel = (FilterViewModel) super.obtainViewModel();
        filterViewModel.filters.observe(this, list -> onClassesChanged(list));
        filterViewModel.sites.observe(this, list -> onCategoriesChanged(list));
        return filterViewModel;
    }

    private static void onClassesChanged(List classes) {
        if (classes != null) {
        }
    }

    private static void onCategoriesChanged(List categories) {
        if (categories != null) {
        }
    }

    @Override
    public final boolean confirmAction(Action action) {

        // Returning false for every other action leaves it unconfirmed by this dialog.
        if (action != Action.REGISTER) {
            return false;
        }
        startActivityForResult(new Intent(requireContext(), SelectPostClassActivity.class), 9023);
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled selection or any other request code leaves the
        // view model untouched and dispatches nothing.
        if (requestCode == 9023 && resultCode == -1) {
            ((FilterViewModel) this.viewModel).startTime = SelectPostClassActivity.getSelectedIdFromIntent(data);
            ((FilterViewModel) this.viewModel).endTime = SelectPostCategoryActivity.getSelectedCategoryIdFromIntent(data);
            // The extras are dispatched as the action bundle, so the ids read on the receiving
            // side come from this same intent.
            dispatchAction(Action.REGISTER, data.getExtras());
        }
    }
}
