/*
 * Posts list scoped to one mission, using its own layout and layout THREE for every row, with
 * winners and missions hidden. newInstance stores the mission id with FORCE_PREPARE_KEY set true.
 * createViewModel2 passes that id, boxed, to AppOptionalFactory to build a MissionViewModel2.
 */
package unnamed;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public final class SetWinnersPostsFragment

        extends BasePostsFragment<MissionViewModel2> {

    private static final String MISSION_ID_KEY = KeyUtils.buildKeyName("SetWinnersPostsFragment", "MISSION_ID");

    public static SetWinnersPostsFragment newInstance(long missionId) {

        SetWinnersPostsFragment setWinnersPostsFragment = new SetWinnersPostsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FORCE_PREPARE_KEY, true);
        bundle.putLong(MISSION_ID_KEY, missionId);
        setWinnersPostsFragment.setArguments(bundle);
        return setWinnersPostsFragment;
    }

    @NonNull
    @Override
    public final MissionViewModel2 createViewModel2() {

        Bundle arguments = getArguments();
        // Missing arguments yield mission id 0.
        return (MissionViewModel2) ViewModelProviders.of(this, new AppOptionalFactory(requireActivity().getApplication(), Long.valueOf(arguments == null ? 0L : arguments.getLong(MISSION_ID_KEY)))).get(MissionViewModel2.class);
    }

    @Override
    public final int getLayoutType(Post.PostStatus postStatus) {
        // The status is ignored; every row uses the same layout.
        return PostViewTypes.ViewType.THREE;
    }

    @LayoutRes
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_set_winners_posts;
    }

    @Override
    public final boolean showsMissions() {
        return false;
    }

    @Override
    public final boolean showsWinners() {
        return false;
    }
}
