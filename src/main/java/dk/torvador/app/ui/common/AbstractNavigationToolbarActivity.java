/*
 * Base for toolbar activities that show one content fragment per menu destination. The chosen
 * MenuAction arrives in the launching intent, is read at setup and is kept in
 * navigationDescriptor, which is also saved and restored under the same key. navigateTo lets
 * subclasses veto a destination or supply its fragment through shouldSkipNavigation and
 * resolveNavigation; otherwise it picks a built-in fragment by menu id, then replaces the
 * container and resets the toolbar actions. The stored descriptor also decides whether new-message
 * notifications go straight to chat handling.
 */
package dk.torvador.app.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.activity.ActivityFragment;
import dk.torvador.app.ui.chat.ChatRoomsFragment;
import dk.torvador.app.ui.main.AbstractMainActivity;
import dk.torvador.app.ui.notification.NotificationsFragment;
import dk.torvador.app.ui.scoreboard.ScoreboardHostFragment;
import dk.torvador.app.ui.settings.SettingsFragment;

import unnamed.BaseViewModel;
import unnamed.ChatIntentHandler;
import unnamed.MainTabFragment;
import unnamed.KeyUtils;
import unnamed.MenuAction;
import unnamed.MissionsHostFragment;
import unnamed.PushNotificationHelper;
import unnamed.ReceiptImageFragment;

public abstract class AbstractNavigationToolbarActivity<VH extends BaseViewModel>
        extends AbstractToolbarActivity<VH> {

    /**
     * Shared by the intent extra and the saved-state bundle, so the descriptor is found under the
     * same name on launch and after recreation.
     */
    private static final String navigationKey = KeyUtils.buildKeyName("AbstractNavigationToolbarActivity", "NAVIGATION_DESCRIPTOR");

    // ********************************************************************************************
    // Variables
    // ********************************************************************************************

    @BindView(R.id.container_frame_layout)
    FrameLayout containerFrameLayout;

    /**
     * Null until the first navigation or a restore; navigateTo compares against it to skip
     * repeated requests.
     */
    private MenuAction navigationDescriptor = null;

    // ********************************************************************************************
    // Static methods
    // ********************************************************************************************

    public static MenuAction getNavigationDescriptor(Intent intent) {
        // A missing intent, or an intent without extras, yields null rather than an error.
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        return (MenuAction) extras.getSerializable(navigationKey);
    }

    public static void putNavigationDescriptor(Intent intent, MenuAction descriptor) {
        intent.putExtra(navigationKey, descriptor);
    }

    @Override
    public void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        // Activities that disable navigation keep their layout's own content; otherwise the
        // launching intent's descriptor selects the first fragment.
        if (isNavigationEnabled()) {
            Intent intent = getIntent();
            MenuAction descriptor = getNavigationDescriptor(intent);
            navigateTo(descriptor);
        }
    }

    @Override
    public final boolean onShareIntent(Intent intent, PushNotificationHelper.NotificationPayload payload) {
        boolean handled = false;
        // Before any navigation the descriptor may be unset, in which case chat handling is skipped.
        if (navigationDescriptor != null && navigationDescriptor.resId == R.id.menu_action_chat) {
            // Only a MESSAGE_NEW payload is routed while chat is showing; the intent is flagged to
            // hide the foreground notification before ChatIntentHandler receives it.
            switch (payload.type) {
                case MESSAGE_NEW:
                    PushNotificationHelper.putForceHideForeground(intent);
                    ChatIntentHandler.handle(this, intent);
                    handled = true;
                    break;
            }
        }
        // The superclass handler is evaluated first and always runs; the result is true when
        // either it or the chat branch handled the intent.
        return super.onShareIntent(intent, payload) || handled;
    }


    protected boolean shouldSkipNavigation(MenuAction descriptor) {
        return false;
    }


    protected final void navigateTo(MenuAction descriptor) {

        if (shouldSkipNavigation(descriptor)) {
            return;
        }

        // Reference comparison: asking again for the same descriptor instance does nothing, while
        // an equal but distinct object navigates anew.
        if (navigationDescriptor == descriptor) {
            return;
        }

        navigationDescriptor = descriptor;

        boolean showToolbar = false;
        Fragment fragment = null;

        // A non-null entry from the subclass overrides the built-in table, and its toolbar flag
        // comes from entry.active.
        AbstractMainActivity.FragmentEntry entry = resolveNavigation(descriptor);
        if (entry != null) {
            fragment = entry.fragment;
            showToolbar = entry.active;
        } else {
            // For example, menu_action_chat yields a new ChatRoomsFragment with the flag set,
            // while menu_action_items yields MainTabFragment with the flag cleared; the default
            // case sets the flag and leaves the fragment null.
            switch (descriptor.resId) {
                case R.id.menu_action_items:
                    fragment = MainTabFragment.newInstance();
                    break;
                case R.id.menu_action_chat:
                    fragment = ChatRoomsFragment.newInstance();
                    showToolbar = true;
                    break;
                case R.id.menu_action_scoreboard:
                    fragment = ScoreboardHostFragment.create();
                    break;
                case R.id.menu_action_activity:
                    fragment = ActivityFragment.newInstance(true);
                    break;
                case R.id.menu_action_missions:
                    fragment = MissionsHostFragment.newInstance();
                    break;
                case R.id.menu_action_settings:
                    fragment = SettingsFragment.newInstance();
                    showToolbar = true;
                    break;
                case R.id.menu_action_notifications:
                    fragment = NotificationsFragment.newInstance();
                    showToolbar = true;
                    break;
                case R.id.menu_action_video:
                    fragment = ReceiptImageFragment.newInstance();
                    showToolbar = true;
                    break;
                default:
                    showToolbar = true;
                    break;
            }
        }

        showFragment(fragment, showToolbar);
    }

    protected abstract AbstractMainActivity.FragmentEntry resolveNavigation(MenuAction descriptor);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both save overloads write the current descriptor so onRestoreInstanceState can put it
        // back after recreation.
        outState.putSerializable(navigationKey, navigationDescriptor);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putSerializable(navigationKey, navigationDescriptor);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // With the field restored, a later navigateTo with this same instance counts as a repeat
        // and is skipped.
        navigationDescriptor = (MenuAction) savedInstanceState.getSerializable(navigationKey);
    }

    protected abstract boolean isNavigationEnabled();

    /**
     * When the flag is true, extra toolbar views are cleared with an animation before the swap;
     * resetActions then drops the toolbar listeners so the new fragment starts with none.
     */
    private void showFragment(Fragment fragment, boolean hideToolbar) {
        if (hideToolbar) {
            clearToolbarView(true);
        }
        resetActions();
        // commit only schedules the transaction, so the fragment may not be attached yet when
        // onNavigationCommitted runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_frame_layout, fragment)
                .commit();

        onNavigationCommitted();
    }

    protected void onNavigationCommitted() {
    }

}
