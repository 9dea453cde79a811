package unnamed;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;

public final class BaseFragmentUserMissions extends BasePostsFragment {
    /**
     * The key is namespaced through KeyUtils so it cannot collide with keys other fragments put in
     * the same arguments bundle.
     */
    private static final String userIdKey = KeyUtils.buildKeyName("UserMissionsPostsFragment", "USER_ID");
    private long userId;

    /**
     * Builds only the arguments bundle, not the fragment; pass it to newInstanceFromArgs to get
     * the fragment.
     */
    public static Bundle newInstance(final long userId) {
        final Bundle args = new Bundle();
        args.putLong(userIdKey, userId);
        return args;
    }

    public static BaseFragmentUserMissions newInstanceFromArgs(final Bundle args) {
        final BaseFragmentUserMissions fragment = new BaseFragmentUserMissions();
        // The flag is written into the caller's bundle itself, so a reused bundle keeps it.
        args.putBoolean(FORCE_PREPARE_KEY, true);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final void initPicker(final Bundle bundle) {
        super.initPicker(bundle);
        // The user id is required; without arguments there is nothing to load, so this fails
        // instead of defaulting to zero.
        if (mArguments == null) {
            throw new RuntimeException("No extras passed");
        }
        userId = mArguments.getLong(userIdKey);
    }

    /**
     * A null user leaves the subtitle unchanged, and nothing is set while there is no toolbar
     * container.
     */
    private void setTitleFrom(final User2 u) {
        if (u == null) {
            return;
        }
        if (toolbarContainer != null) {
            toolbarContainer.setSubtitle(requireContext().getResources().getString(R.string.in_user_missions, u.getName()));
        }
    }

    @Override
    public final int getLayoutType(final Post.PostStatus item) {
        return PostViewTypes.ViewType.TWO;
    }


    @Override
    public final UserFeedViewModel createViewModel2() {
        // The factory takes userId, so initPicker must run before this or the view model gets
        // zero.
        final SubViewModels postsViewModel = ViewModelProviders.of(this, new AppTwoLongFactory(getAppComponent(), userId)).get(MissionPostsViewModel.class);
        // The subtitle follows the observed value and is set again on every change while this
        // fragment's lifecycle is active.
        postsViewModel.mission.observe(this, (u) -> setTitleFrom(u));
        return postsViewModel;
    }

    @Override
    public final boolean showsWinners() {
        return false;
    }

    @Override
    public final boolean showsMissions() {
        return false;
    }
}
