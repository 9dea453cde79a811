/*
 * Screen that shows a user's posts by placing a BaseFragmentUserMissions in its container. The
 * arguments come from the Bundle that createIntent stores under a private key; initHelper reads
 * that Bundle back, and setupContentView passes it to the fragment.
 */
package dk.torvador.app.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;

import unnamed.BaseFragmentUserMissions;
import unnamed.KeyUtils;

public class UserPostsActivity extends AbstractToolbarActivity {
    private static final String extraBundle = KeyUtils.buildKeyName("UserPostsActivity", "BUNDLE");

    private Bundle postsBundle;


    /**
     * Use this to start the screen; the bundle is stored under a private key that
     * initHelper reads.
     */
    public static Intent createIntent(Context context, Bundle postsBundle) {
        Intent intent = new Intent(context, UserPostsActivity.class);
        intent.putExtra(extraBundle, postsBundle);
        return intent;
    }


    @Override
    public final void initHelper(Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);

        // get posts bundle
        if (getIntent().getExtras() != null) {
            this.postsBundle = getIntent().getExtras().getBundle(extraBundle);
        }
        else {
            throw new RuntimeException("No extras passed");
        }
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);


        applyBackwardDefaults();


        // show the posts fragment in the container
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, BaseFragmentUserMissions.newInstanceFromArgs(this.postsBundle))
                .commit();

    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_user_posts;
    }

    @Override
    public void onBackwardActionClick(View view) {
        super.onBackwardActionClick(view);
        onBackPressed();
    }

}
