/*
 * Hosts a single navigation destination behind a back arrow instead of a drawer; createIntent
 * starts it with a MenuAction stored through the parent's descriptor helper. The Bundle overload
 * also stores a notification bundle. resolveNavigation reads that bundle only for the scoreboard
 * action, building a ScoreboardHostFragment from it; every other case returns null.
 */
package dk.torvador.app.ui.main;

import dk.torvador.app.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import dk.torvador.app.ui.common.AbstractNavigationToolbarActivity;
import dk.torvador.app.ui.scoreboard.ScoreboardHostFragment;

import unnamed.BaseViewModel;
import unnamed.KeyUtils;
import unnamed.MenuAction;

public class HostActivity extends

        AbstractNavigationToolbarActivity<BaseViewModel> {

    // =============================================================================================
    // Constants
    // =============================================================================================

    private static final String notificationBundleKey = KeyUtils.buildKeyName("HostActivity",
            "NOTIFICATION_BUNDLE");

    // =============================================================================================
    // View bindings
    // =============================================================================================

    @BindView(R.id.host_constraint_layout) ConstraintLayout constraintLayout;

    // =============================================================================================
    // Construction and initialization
    // =============================================================================================

    public static Intent createIntent(Context context, MenuAction destination) {
        final Intent intent = new Intent(context, HostActivity.class);
        // No bundle is stored here, so resolveNavigation returns null even for the scoreboard.
        AbstractNavigationToolbarActivity.putNavigationDescriptor(intent, destination);

        return intent;
    }

    public static Intent createIntent(Context context, MenuAction destination, Bundle bundle) {
        final Intent intent = new Intent(context, HostActivity.class);
        AbstractNavigationToolbarActivity.putNavigationDescriptor(intent, destination);

        // The bundle is stored under this class's key; a null bundle makes resolveNavigation
        // return null, as the first overload does.
        intent.putExtra(notificationBundleKey, bundle);

        return intent;
    }

    // =============================================================================================
    // Android
    // =============================================================================================

    @Override
    public void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        // The backward action gets the parent's default appearance.
        applyBackwardDefaults();
    }

    @Override
    public void onBackwardActionClick(View view) {
        super.onBackwardActionClick(view);
        // Runs after the parent's click handling, so tapping the backward action acts like the
        // system Back button.
        onBackPressed();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_host;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public final boolean shouldHandleTransitions() {
        return true;
    }

    @Override
    public AbstractMainActivity.FragmentEntry resolveNavigation(MenuAction action) {
        // Matches on the resource id. A scoreboard intent carrying a bundle yields a
        // ScoreboardHostFragment built from that bundle; the same action without a bundle yields
        // null.
        if (action.resId == R.id.menu_action_scoreboard) {
            final Bundle bundle = getIntent().getBundleExtra(notificationBundleKey);

            if (bundle != null) {
                final ScoreboardHostFragment shf = ScoreboardHostFragment.newInstance(bundle);
                return new AbstractMainActivity.FragmentEntry(shf);
            }
        }
        return null;
    }

    @Override
    public final ViewGroup getContentContainer() {
        // Content goes into the bound constraint layout.
        return constraintLayout;
    }
}
