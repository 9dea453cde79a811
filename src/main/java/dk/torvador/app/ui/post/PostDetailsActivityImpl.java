package dk.torvador.app.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.PostViewModel2;

/**
 * Post details screen that reloads the post after a register action.
 */
public class PostDetailsActivityImpl extends AbstractPostDetailsActivity {

    /*
     * INIT
     */

    /**
     * Convenience method for starting this activity
     *
     * @param context The Context from which the activity is launched
     * @return An Intent for starting this activity
     */
    public static Intent newIntent(Context context, long postId) {
        Intent intent = new Intent(context, PostDetailsActivityImpl.class);
        intent.putExtra(postIdKey, postId);
        return intent;
    }


    /*
     * POST ACTION
     */

    @Override
    protected final boolean handlePostAction(long postId, AbstractManagePostDialogFragment.Action action, Bundle bundle) {
        // Only REGISTER is handled here; any other action returns false so it is left unhandled.
        switch (action) {
            case REGISTER:
                PostViewModel2 viewModel = (PostViewModel2) this.viewModel;

                // Both ids are read from the same result bundle; the category id reads as 0 when
                // its key is missing.
                Long sportPlaceId = SelectPostClassActivity.getSelectedIdFromBundle(bundle);
                Long sportCategoryId = SelectPostCategoryActivity.getSelectedCategoryIdFromBundle(bundle);

                viewModel.loadPost(postId, sportPlaceId, sportCategoryId);
                return true;
        }
        return false;
    }

}
