/*
 * Runs the main signed-in screen around a navigation drawer. setupContentView builds the Navigator
 * from a fixed item list, performs the first navigation from the intent's descriptor, and starts
 * the intro once per session-repository key. createViewModel subscribes to the MainViewModel
 * streams: user data fills the drawer header and toggles the admin-only MISSIONS item, while
 * message and notification counts drive drawer badges and a dot on the toolbar's menu button. The
 * toolbar's backward action toggles the drawer, and Back closes the drawer or asks before exiting.
 * Log-out asks for confirmation before calling refreshToken. Subclasses supply resolveNavigation
 * and may react in onRoleChanged.
 */
package dk.torvador.app.ui.main;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import dk.torvador.app.R;

import dk.torvador.app.ui.common.AbstractNavigationToolbarActivity;
import dk.torvador.app.ui.common.DrawerWrapper;
import dk.torvador.app.ui.intro.IntroActivityImpl;
import dk.torvador.app.ui.login.LoginActivityImpl;
import dk.torvador.app.ui.messages.MessagesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdminRoles;
import unnamed.AlertDialog2;
import unnamed.BaseViewModel;
import unnamed.Badge;
import androidx.core.content.ContextCompat;
import unnamed.FragmentHost;
import unnamed.GlideRequestManager;
import unnamed.KeyUtils;
import unnamed.MainViewModel;
import unnamed.MenuAction;
import unnamed.Navigator;
import unnamed.NavigatorBuilder;
import unnamed.NavItem;
import unnamed.NavItemBuilder;
import unnamed.ToolbarColors;
import unnamed.ToolbarStyle;
import unnamed.User2;
import androidx.lifecycle.ViewModelProviders;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.GlideApp;

public abstract class AbstractMainActivity extends

        AbstractNavigationToolbarActivity

        implements Navigator.NavigatorHost, MessagesFragment.ScrollRequestListener {

    // =============================================================================================
    // Constants
    // =============================================================================================

    private static final String firstLaunchExtra = KeyUtils.buildKeyName("AbstractMainActivity",
            "FIRST_LAUNCH");


    // =============================================================================================
    // View bindings
    // =============================================================================================

    @BindView(R.id.host_constraint_layout) ConstraintLayout constraintLayout;

    // =============================================================================================
    // Fields
    // =============================================================================================

    private DrawerWrapper drawer;
    /**
     * This is package-private so MainActivityImpl can edit drawer items. It stays null until
     * setupContentView builds it.
     */
    Navigator navigator;

    // =============================================================================================
    // Construction and initialization
    // =============================================================================================

    public static void putFirstLaunch(Intent intent, boolean firstLaunch, MenuAction start) {
        // Writes the start tab through the parent's navigation descriptor and the flag under this
        // class's own key. setupContentView reads the tab back and createViewModel reads the flag.
        AbstractNavigationToolbarActivity.putNavigationDescriptor(intent, start);
        intent.putExtra(firstLaunchExtra, firstLaunch);
    }

    // =============================================================================================
    // Android
    // =============================================================================================

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);

        // The backward slot becomes the drawer toggle: a menu icon with no padding, handled in
        // onBackwardActionClick.
        showBackwardAction();
        backwardActionTextView.setCompoundDrawablePadding(0);
        setBackwardIcon(R.drawable.ic_menu);

        setProgressVisible(true);

        // The same custom color fills both constructor arguments, and the style sets white text.
        final ToolbarColors colors = new ToolbarColors(ContextCompat.getColor(this, R.color.toolbar_custom),
                ContextCompat.getColor(this, R.color.toolbar_custom));

        colors.style = new ToolbarStyle();
        colors.style.textColor = R.color.white;

        // Order here is the drawer order; CHAT and NOTIFICATIONS share the custom toolbar
        // colors and carry the message and notification badges.
        final List<NavItem> items = new ArrayList<>(Arrays.asList(
                new NavItemBuilder()
                        .icon(R.drawable.ic_nav_home)
                        .title(R.string.title_home)
                        .action(MenuAction.ITEMS.resId),

                new NavItemBuilder()
                        .icon(R.drawable.ic_nav_chats)
                        .title(R.string.title_chats)
                        .action(MenuAction.CHAT.resId)
                        .colors(colors),

                new NavItemBuilder()
                        .icon(R.drawable.ic_nav_scoreboard)
                        .title(R.string.title_scoreboard)
                        .action(MenuAction.SCOREBOARD.resId),

                new NavItemBuilder()
                        .icon(R.drawable.ic_nav_notifications)
                        .title(R.string.title_notifications)
                        .action(MenuAction.NOTIFICATIONS.resId)
                        .colors(colors),

                // The messages inbox (MessagesFragment), which reports its read-all to this screen.
                new NavItemBuilder()
                        .icon(R.drawable.ic_setting_messages)
                        .title(R.string.title_messages)
                        .action(MenuAction.MESSAGES.resId),

                new NavItemBuilder()
                        .icon(R.drawable.ic_nav_settings)
                        .title(R.string.title_settings)
                        .action(MenuAction.SETTINGS.resId),

                new NavItemBuilder()
                        .icon(R.drawable.ic_nav_log_out)
                        .hideBadge()
                        .title(R.string.title_log_out)
                        .action(MenuAction.CLOSE.resId)));

        // Saved state goes into the builder so a recreated activity can restore its own selection.
        // Both drawer callbacks hide the soft keyboard.
        navigator = new NavigatorBuilder()
                .withActivity(this)
                .withDefaults()
                .withItems(items.toArray(new NavItem[0]))
                .withHost(this)
                .withOptions()
                .withCallback(new Navigator.Callback() {

                    @Override
                    public void onDrawerOpened() {
                        hideKeyboard();
                    }

                    @Override
                    public void onDrawerClosed() {
                        hideKeyboard();
                    }
                })
                .withSavedState(savedInstanceState)
                .build();

        // Initial navigation only on a fresh start; after recreation the navigator restores its
        // own selection from saved state. A missing descriptor falls back to ITEMS.
        if (savedInstanceState == null) {
            MenuAction start = getNavigationDescriptor(getIntent());
            if (start == null) {
                start = MenuAction.ITEMS;
            }

            // Content is navigated first, then the drawer row with the same resId is marked
            // selected. For example, a CHAT descriptor opens chat and highlights the Chats row.
            navigateTo(start);
            navigator.selectItem(start.resId);
        }

        // bindUser writes the profile id, name, progress bar and images into this wrapper.
        drawer = new DrawerWrapper(this, navigator.getDrawer());

        // The flag is stored before the intro starts, so the intro opens only while the key is
        // absent from the session repository.
        if ( ! sessionRepository().contains("tutorial_shown")) {
            sessionRepository().put("tutorial_shown", Boolean.TRUE);

            final Intent intent = new Intent(this, IntroActivityImpl.class);
            startActivity(intent);
        }
    }

    @Override
    public final boolean shouldSkipNavigation(MenuAction action) {
        // Only the log-out item is intercepted. It shows a yes/cancel dialog and returns true so
        // no navigation happens; choosing yes calls onLogoutConfirmed.
        if (action == MenuAction.CLOSE) {

            new AlertDialog2.AlertDialogBuilder(this)
                .withDefaults()
                .setPositiveListener(this::onLogoutConfirmed)
                .setTitle(R.string.title_log_out_question)
                .setMessage(R.string.message_log_out)
                .setPositiveText(R.string.yes)
                .setNegativeText(R.string.action_cancel_short)
                .create()
                .show();

            return true;
        }

        return false;
    }

    @Override
    public void onBackwardActionClick(View view) {
        super.onBackwardActionClick(view);

        // navigator is null until setupContentView has built it.
        if (navigator == null) {
            return;
        }

        // An open drawer is just closed. A closed drawer is opened and also triggers a session
        // refresh and an unseen-count reload.
        if (navigator.isDrawerOpen()) {
            navigator.closeDrawer();
            return;
        }

        navigator.openDrawer();

        ((MainViewModel) viewModel).refreshSession();
        ((MainViewModel) viewModel).loadUnseenCount();
    }

    @Override
    public void onForwardActionClick(View view) {
        super.onForwardActionClick(view);
    }

    private void bindUser(User2 user) {
        // Null user values are ignored, leaving the header as it was.
        if (user == null) {
            return;
        }

        drawer.profileId = user.getId();
        drawer.nameTextView.setText(user.getName());

        // The bar's range is the next level's XP limit when there is a next level; otherwise it is
        // the points themselves, so the bar shows full. For example, 320 points against a limit of
        // 500 shows 320 of 500, and 900 points with no next level shows 900 of 900. Both values
        // are cast to int.
        final int max;
        if (user.getNextLevel() != null) {
            max = (int) user.getNextLevelXpLimit();
        } else {
            max = (int) user.getPoints();
        }

        drawer.shareProgressBar.setMaxProgress(max);
        drawer.shareProgressBar.setCurrentProgress((int) user.getPoints());

        ((GlideRequestManager) GlideApp.with(drawer.avatarImageView))
            .load(user.getAvatar())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.avatar_placeholder)
            .error(R.drawable.avatar_placeholder)
            .circleCrop()
            .into(drawer.avatarImageView);

        final String image = user.getLevelImage();

        ((GlideRequestManager) GlideApp.with(drawer.avatarBadgeImageView))
            .load(image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(drawer.avatarBadgeImageView);

        // The progress badge uses the next level's image, falling back to the current level image
        // when that string is null or empty.
        final String nextLevelImage = user.getNextLevelImage();
        final String urlImage;
        if (!TextUtils.isEmpty(nextLevelImage)) {
            urlImage = nextLevelImage;
        } else {
            urlImage = image;
        }

        ((GlideRequestManager) GlideApp.with(drawer.progressBadgeImageView))
            .load(urlImage)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(drawer.progressBadgeImageView);

        // Points also feed the toolbar timestamp, and the current level image becomes the forward
        // icon.
        setTimestamp(user.getPoints());
        setForwardIconUrl(user.getLevelImage());

        final User2.UserRole role = user.getRoleEnum();

        // The MISSIONS item is added at most once for admin roles and removed for any other role, so
        // repeated user updates keep the menu stable.
        if (AdminRoles.ADMIN_ROLE_SET.contains(role)) {
            if (navigator.getItem(MenuAction.MISSIONS.resId) == null) {
                final NavItem navItem = new NavItemBuilder()
                    .icon(R.drawable.ic_nav_missions)
                    .title(R.string.title_missions)
                    .action(MenuAction.MISSIONS.resId);

                navigator.addItem(navItem);
            }
        } else {
            navigator.removeItem(MenuAction.MISSIONS.resId);
        }

        // The subclass hook runs after the drawer has been adjusted, once for each non-null user
        // value.
        onRoleChanged(role);
    }

    /**
     * Empty by default.
     */
    protected void onRoleChanged(User2.UserRole role) {
    }

    /**
     * Observed from unconsumedCount; null is ignored. Zero clears the CHAT badge and any other
     * count shows as text, for example 7 shows "7".
     */
    private void updateMessageBadge(Long messages) {
        if (messages == null) {
            return;
        }

        final long count = messages;
        final Badge badge;

        if (count == 0) {
            badge = null;
        } else {
            badge = new Badge(String.valueOf(count));
        }

        navigator.setBadge(MenuAction.CHAT.resId, badge);

        // Re-selects the current row if it is CHAT or NOTIFICATIONS, then recomputes the toolbar
        // dot from both counts.
        updateSelectedTab();
        resetBackwardText();
    }

    /**
     * Works like updateMessageBadge, but for unseenCount and the NOTIFICATIONS row.
     */
    private void updateNotificationBadge(Long notifications) {
        if (notifications == null) {
            return;
        }

        final Badge badge;

        if (notifications == 0) {
            badge = null;
        } else {
            badge = new Badge(String.valueOf(notifications));
        }

        navigator.setBadge(MenuAction.NOTIFICATIONS.resId, badge);

        updateSelectedTab();
        resetBackwardText();
    }

    /**
     * Lets the view model open or close the drawer; null is ignored.
     */
    private void onOpenDrawerChanged(Boolean open) {
        if (open == null) {
            return;
        }

        navigator.setDrawerOpen(open);
    }

    /**
     * Observed from syncing: any non-null value, true or false, opens login and finishes this
     * activity.
     */
    private void onLoggedOut(Boolean loggedOut) {
        if (loggedOut == null) {
            return;
        }

        final Intent intent = new Intent(this, LoginActivityImpl.class);
        startActivity(intent);

        finish();
    }

    private void showMessage(String message) {
        if (message == null) {
            return;
        }

        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * If a badge update arrives while another row is selected, the selection is left as it is.
     */
    private void updateSelectedTab() {
        final long selected = navigator.selectedId();

        if (selected == MenuAction.CHAT.resId || selected == MenuAction.NOTIFICATIONS.resId) {
            navigator.selectItem(selected);
        }
    }

    /**
     * Reads the latest values of both streams from the view model, not just the one that changed.
     * For example, messages 0 with notifications 3 shows the dot; both null or 0 hides it.
     */
    private void resetBackwardText() {
        final Long messages = ((MainViewModel) viewModel).unconsumedCount.getValue();
        final Long notifications = ((MainViewModel) viewModel).unseenCount.getValue();

        boolean visible = false;

        if (messages != null && messages != 0) {
            visible = true;
        }

        if (notifications != null && notifications != 0) {
            visible = true;
        }

        setDotVisible(visible);
    }

    @Override
    public final boolean shouldHandleTransitions() {
        return true;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The navigator's saveState is applied to outState first and its result is passed to
        // super, so withSavedState can restore the selection later.
        super.onSaveInstanceState(navigator.saveState(outState));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final boolean onNavItemClicked(NavItem item) {
        // The item id is cast to int and mapped to a MenuAction, and id -1 is ignored. Both paths
        // return false.
        final int id = (int) item.getId();

        if (id == -1) {
            return false;
        }

        final MenuAction action = MenuAction.fromResId(id);
        navigateTo(action);

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise a dialog asks before leaving, and only its
        // positive button reaches super.onBackPressed through onExitConfirmed.
        if (navigator != null) {
            if (navigator.isDrawerOpen()) {
                navigator.closeDrawer();
                return;
            }
        }

        new AlertDialog2.AlertDialogBuilder(this)
            .withDefaults()
            .setMessage(getString(R.string.message_exit_app, getString(R.string.app_name)))
            .setNegativeText(R.string.action_stay)
            .setPositiveText(R.string.yes)
            .setNeutralText(R.string.action_cancel_short)
            .setPositiveListener(this::onExitConfirmed)
            .show();
    }

    private void onExitConfirmed(AlertDialog2 dialog, DialogAction which) {

        super.onBackPressed();
    }

    @Override
    public final void onNavigationCommitted() {
        super.onNavigationCommitted();
        // Every committed navigation, like every onStart, reloads the session and the unseen
        // count.
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshData();
    }

    @Override
    public final ViewGroup getContentContainer() {
        return constraintLayout;
    }

    private void refreshData() {
        // Skipped while viewModel is still null.
        if (viewModel != null) {
            ((MainViewModel) viewModel).refreshSession();
            ((MainViewModel) viewModel).loadUnseenCount();
        }
    }

    private void onLogoutConfirmed(AlertDialog2 dialog, DialogAction which) {
        ((MainViewModel) viewModel).refreshToken();
    }

    /**
     * A scroll request from MessagesFragment only reloads the unseen count, which updates the
     * notifications badge and the dot.
     */
    @Override
    public final void onScrollRequested() {
        ((MainViewModel) viewModel).loadUnseenCount();
    }

    // =============================================================================================
    // Internal
    // =============================================================================================


    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        final Intent intent = getIntent();

        final boolean firstLaunch;
        // A missing intent or extra counts as not a first launch. The flag reaches
        // onNetworkAvailable before the device is registered.
        firstLaunch = intent != null
                && intent.getBooleanExtra(firstLaunchExtra, false);

        final MainViewModel mainViewModel = ViewModelProviders
                .of(this, null)
                .get(MainViewModel.class);

        mainViewModel.onNetworkAvailable(firstLaunch);
        mainViewModel.registerDevice();

        // Each stream is bound to its handler for this activity's lifecycle. syncing is routed to
        // onLoggedOut, and errorMessage goes to a snackbar.
        mainViewModel.user
                .observe(this, user -> bindUser(user));

        mainViewModel.unconsumedCount
                .observe(this, count -> updateMessageBadge(count));

        mainViewModel.unseenCount
                .observe(this, count -> updateNotificationBadge(count));

        mainViewModel.drawerOpen
                .observe(this, open -> onOpenDrawerChanged(open));

        mainViewModel.syncing
                .observe(this, inSync -> onLoggedOut(inSync));

        mainViewModel.errorMessage
                .observe(this, message -> showSnackbar(message, 1));

        return mainViewModel;
    }

    // =============================================================================================
    // Nested
    // =============================================================================================

    public static final class FragmentEntry {
        /**
         * The fragment that resolveNavigation returns for a menu action.
         */
        public final FragmentHost fragment;
        /**
         * The only constructor sets this to true.
         */
        public final boolean active;

        public FragmentEntry(FragmentHost fragment) {
            this.fragment = fragment;
            active = true;
        }
    }
}
