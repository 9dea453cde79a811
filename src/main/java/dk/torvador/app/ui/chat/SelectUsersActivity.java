/*
 * Hosts a user search in select mode and returns the chosen user ids to its caller. createIntent
 * packs an optional title resource and the ids to exclude, and resolveNavigation unpacks them into
 * a SearchUsersFragment. The forward action reads the fragment's tracked ids and finishes with
 * them as a long array, which callers read with getSelectedUserIds.
 */
package dk.torvador.app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dk.torvador.app.ui.main.AbstractMainActivity;
import dk.torvador.app.ui.main.HostActivity;
import dk.torvador.app.ui.user.SearchUsersFragment;

import java.util.Set;

import unnamed.KeyUtils;
import unnamed.LongArrayUtils;
import unnamed.MenuAction;
import unnamed.TrackedItemsViewModel;

public class SelectUsersActivity extends HostActivity {

    private static final String idsExtra = KeyUtils.buildKeyName("SelectUsersActivity", "IDS");
    private static final String forwardTitleExtra = KeyUtils.buildKeyName("SelectUsersActivity", "FORWARD_TITLE");
    private static final String excludedIdsExtra = KeyUtils.buildKeyName("SelectUsersActivity", "EXCLUDED_IDS");

    /**
     * Returns null for a null bundle or a missing key.
     */
    public static long[] getSelectedUserIds(Bundle resultData) {
        return (resultData == null) ? null : resultData.getLongArray(idsExtra);
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);

        applyBackwardDefaults();
        // The search fragment is shown through resolveNavigation.
        navigateTo(MenuAction.GRID);
    }

    @Override
    public final AbstractMainActivity.FragmentEntry resolveNavigation(MenuAction action) {
        SearchUsersFragment.Mode searchMode = SearchUsersFragment.Mode.SELECT;
        Bundle bundle = getIntent().getExtras();
        // createIntent always puts extras, so this throws only when the activity is started some
        // other way.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }

        // An absent title gives null, which is passed to the fragment as is.
        Integer titleId = (Integer) bundle.getSerializable(forwardTitleExtra);
        Bundle extras = getIntent().getExtras();
        long[] excludedIds = (extras == null) ? null : extras.getLongArray(excludedIdsExtra);

        SearchUsersFragment searchUsersFragment = SearchUsersFragment.newInstance(searchMode, titleId, excludedIds);
        return new AbstractMainActivity.FragmentEntry(searchUsersFragment);
    }

    @Override
    public void onBackwardActionClick(View v) {
        super.onBackwardActionClick(v);
        onBackPressed();
    }

    @Override
    public void onForwardActionClick(View v) {
        super.onForwardActionClick(v);

        // Without the fragment the result is RESULT_CANCELED with no data; with it the result is
        // RESULT_OK with the tracked ids, or an empty array when nothing is tracked.
        SearchUsersFragment searchUsersFragment = (SearchUsersFragment) getFragment(SearchUsersFragment.class);
        Intent data = new Intent();
        if (searchUsersFragment != null) {
            Set trackedIds = ((TrackedItemsViewModel) searchUsersFragment.viewModel).trackedIds.getValue();
            data.putExtra(idsExtra,
                    trackedIds != null ? LongArrayUtils.toPrimitive((Long[]) trackedIds.toArray(new Long[0])) : new long[0]);

            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    @Override
    public final boolean isNavigationEnabled() {
        return false;
    }

    public static Intent createIntent(Context context, Integer titleId, long[] excludedIds) {
        Intent intent = new Intent(context, SelectUsersActivity.class);

        putNavigationDescriptor(intent, MenuAction.GRID);

        if (titleId != null) {
            intent.putExtra(forwardTitleExtra, titleId);
        }

        // Written even when null, in which case resolveNavigation reads it back as null.
        intent.putExtra(excludedIdsExtra, excludedIds);
        return intent;
    }
}
