/*
 * Supplies the concrete main activity. Static factories build its intents, onRoleChanged removes
 * the GRID drawer item, and resolveNavigation maps the video action to an inline user search and
 * MESSAGES to the inbox.
 */
package dk.torvador.app.ui.main;

import dk.torvador.app.R;

import android.content.Context;
import android.content.Intent;

import dk.torvador.app.ui.messages.MessagesFragment;
import dk.torvador.app.ui.user.SearchUsersFragment;

import unnamed.MenuAction;
import unnamed.AdminRoles;
import unnamed.User2;

/**
 * Concrete main screen; intents default to the ITEMS tab and a non-first launch.
 */
public class MainActivityImpl extends

        AbstractMainActivity {

    // =============================================================================================
    // Construction and initialization
    // =============================================================================================

    public static Intent createIntent(Context context) {
        return createIntent(context, false);
    }

    public static Intent createIntent(Context context, boolean firstLaunch) {
        return createIntentForTab(context, firstLaunch, MenuAction.ITEMS);
    }

    public static Intent createIntentForTab(Context context, boolean firstLaunch, MenuAction tab) {
        final Intent intent = new Intent(context, MainActivityImpl.class);
        // putFirstLaunch stores the tab as the navigation descriptor along with the first-launch
        // flag; AbstractMainActivity reads both at startup.
        putFirstLaunch(intent, firstLaunch, tab);

        return intent;
    }

    // =============================================================================================
    // Android
    // =============================================================================================

    @Override
    protected final void onRoleChanged(User2.UserRole role) {
        super.onRoleChanged(role);

        AdminRoles.ADMIN_ROLE_GROUP.contains(role);
        // GRID is removed after the parent hook on each role change, whatever the role.
        navigator.removeItem(MenuAction.GRID.resId);
    }
    // =============================================================================================
    // Internal
    // =============================================================================================

    @Override
    public final FragmentEntry resolveNavigation(MenuAction action) {
        // Matches the video action by resource id. Any action other than video and MESSAGES
        // returns null.
        if (action.resId == R.id.menu_action_video) {
            return new FragmentEntry(SearchUsersFragment.newInstance(SearchUsersFragment.Mode.INLINE_SEARCH));
        }
        // The drawer's Messages entry opens the inbox, whose read-all this screen listens to.
        if (action == MenuAction.MESSAGES) {
            return new FragmentEntry(new MessagesFragment());
        }

        return null;
    }
}
