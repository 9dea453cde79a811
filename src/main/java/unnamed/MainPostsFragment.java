/*
 * Lists posts with winners and missions shown, in a mode fixed by its arguments. The factories
 * store an optional status and a MINE flag. createViewModel2 reads them back and builds a
 * MissionSubViewModel when the flag is set, otherwise a MissionViewModel2 built with the status.
 * It also observes the own user to track whether the role is an admin role, which getLayoutType
 * uses to pick the row layout.
 */
package unnamed;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MainPostsFragment

        extends BasePostsFragment<MissionViewModel2> {

    /**
     * Keys are built once and shared by the factories and createViewModel2, so writing and reading
     * always agree.
     */
    private static final String STATUS_KEY = KeyUtils.buildKeyName("MainPostsFragment", "STATUS");
    private static final String MINE_KEY = KeyUtils.buildKeyName("MainPostsFragment", "MINE");
    private boolean isAdminRole;

    public static MainPostsFragment observeData() {

        // Sets neither a status nor the MINE flag.
        return createInstance(null, false);
    }

    public static MainPostsFragment newInstanceForStatus(Post.PostStatus postStatus) {

        return createInstance(postStatus, false);
    }

    public static MainPostsFragment scheduleEmptyCheck() {

        // Sets only the MINE flag.
        return createInstance(null, true);
    }

    private static MainPostsFragment createInstance(Post.PostStatus postStatus, boolean z) {

        MainPostsFragment mainPostsFragment = new MainPostsFragment();
        Bundle bundle = new Bundle();
        // The inherited prepare flag is false here, while SetWinnersPostsFragment sets it true.
        bundle.putBoolean(FORCE_PREPARE_KEY, false);
        // The status is stored only when given, so getSerializable returns null for the other
        // factories.
        if (postStatus != null) {
            bundle.putSerializable(STATUS_KEY, postStatus);
        }
        bundle.putBoolean(MINE_KEY, z);
        mainPostsFragment.setArguments(bundle);
        return mainPostsFragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final boolean showsWinners() {
        return true;
    }

    @Override
    public final boolean showsMissions() {
        return true;
    }

    @NonNull
    @Override
    public final MissionViewModel2 createViewModel2() {

        Bundle arguments = getArguments();
        MissionViewModel2 postsHolder;
        // Missing arguments mean no status and a false MINE flag, so the status-based view model
        // is built.
        Post.PostStatus postStatus = arguments == null ? null : (Post.PostStatus) arguments.getSerializable(STATUS_KEY);
        Bundle arguments2 = getArguments();
        if (arguments2 == null ? false : arguments2.getBoolean(MINE_KEY)) {
            postsHolder = (MissionViewModel2) ViewModelProviders.of(this, new AppTwoLongEmptyFactory(getApplication())).get(MissionSubViewModel.class);
        } else {
            postsHolder = (MissionViewModel2) ViewModelProviders.of(this, new AppOptionalFactory(getApplication(), postStatus)).get(MissionViewModel2.class);
        }
        // Until the first emission isAdminRole stays false, so rows get the non-admin layout
        // choice.
        postsHolder.ownUser.observe(this, user -> updateRole(user));
        return postsHolder;
    }

    private void updateRole(@Nullable User2 user2) {

        User2.UserRole roleEnum = user2 != null ? user2.getRoleEnum() : null;
        // Recomputed on every emission of the own user.
        this.isAdminRole = AdminRoles.ADMIN_ROLES.contains(roleEnum);
    }

    @Override
    public final int getLayoutType(Post.PostStatus postStatus) {

        // Admins get layout TWO for every status, and others get ONE only for SKIPPED posts. For
        // example, a SKIPPED post gives ONE for a non-admin and TWO for an admin.
        if (this.isAdminRole) {
            return PostViewTypes.ViewType.TWO;
        }
        switch (postStatus) {
            case SKIPPED:
                return PostViewTypes.ViewType.ONE;
            default:
                return PostViewTypes.ViewType.TWO;
        }
    }
}
