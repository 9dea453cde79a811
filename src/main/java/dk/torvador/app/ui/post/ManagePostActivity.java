/*
 * Hosts the post-management fragment and turns its chosen action into an activity result. The
 * launch Intent carries a post id and a post status, which go to RegisterPostDialogFragment2 the
 * first time the screen is created. When the fragment calls onAction, the activity returns
 * RESULT_OK with the action, the post id and any extras from the fragment's Bundle, then finishes.
 * The caller reads that result back with the static getters.
 */
package dk.torvador.app.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;

import unnamed.KeyUtils;
import unnamed.Post;
import unnamed.RegisterPostDialogFragment2;

/**
 * Receives the fragment's chosen action through the ActionListener interface in onAction.
 */
public class ManagePostActivity extends AbstractToolbarActivity implements AbstractManagePostDialogFragment.ActionListener {

    /**
     * CONSTANTS
     */

    private static final String extraStatus = KeyUtils.buildKeyName("ManagePostActivity", "STATUS");
    /**
     * The same key carries the post id in both the launch Intent and the result Intent, so
     * getPostIdExtra works on either.
     */
    private static final String extraPostId = KeyUtils.buildKeyName("ManagePostActivity", "POST_ID");
    /**
     * Written only into the result Intent, in onAction.
     */
    private static final String extraAction = KeyUtils.buildKeyName("ManagePostActivity", "ACTION");


    /**
     * BINDING
     */

    @BindView(R.id.manage_post_container_frame_layout)
    FrameLayout containerFrameLayout;


    /**
     * INIT
     */

    public static Intent newIntent(Context context, long postId, Post.PostStatus status) {
        // The status is stored as a Serializable extra and read back with getSerializableExtra in
        // onCreate.
        Intent intent = new Intent(context, ManagePostActivity.class);
        intent.putExtra(extraStatus, status);
        intent.putExtra(extraPostId, postId);
        return intent;
    }

    public static long getPostIdExtra(Intent intent) {
        // A null Intent and a missing key both yield 0, so callers cannot tell the two cases
        // apart.
        if (intent == null) return 0;
        return intent.getLongExtra(extraPostId, 0);
    }

    public static AbstractManagePostDialogFragment.Action getActionExtra(Intent intent) {
        if (intent == null) return null;
        // Returns null for a null Intent or a missing key, and throws ClassCastException if the
        // key holds some other Serializable.
        return (AbstractManagePostDialogFragment.Action) intent.getSerializableExtra(extraAction);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_manage_post;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuRes(R.string.title_manage_post);
        applyBackwardDefaults();

        // Adding the fragment only on first creation avoids a duplicate after recreation, because
        // the FragmentManager restores the existing fragment from saved state.
        if (savedInstanceState == null) {
            long postId = getPostIdExtra(getIntent());
            Intent intent = getIntent();
            // The status is null if the Intent is null or the extra was never put.
            Post.PostStatus postStatus = intent == null ? null : (Post.PostStatus) intent.getSerializableExtra(extraStatus);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(
                            R.id.manage_post_container_frame_layout,
                            RegisterPostDialogFragment2.newInstance(postId, postStatus)
                    )
                    .commit();
        }
    }


    /**
     * EVENTS
     */

    @Override
    public final void onAction(long postId, AbstractManagePostDialogFragment.Action action, Bundle bundle) {
        // The action and post id go in first. A Bundle key equal to either of them would overwrite
        // that value when putExtras runs next.
        Intent intent = new Intent();
        intent.putExtra(extraAction, action);
        intent.putExtra(extraPostId, postId);
        if (bundle != null) intent.putExtras(bundle);

        // Returning RESULT_OK then finishing hands the Intent to whoever started this activity for
        // a result.
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * EVENTS
     */

    @Override
    public void onBackwardActionClick(View v) {
        super.onBackwardActionClick(v);

        // Call the system Back button
        onBackPressed();
    }

}
