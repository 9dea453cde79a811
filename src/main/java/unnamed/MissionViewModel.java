/*
 * Presents one mission from the local store together with the signed-in user's permissions for it.
 * Construction loads the current user, computes the permission flags and publishes the mission.
 * Join fetches the mission from the server, stores it and refreshes the view. Leave deletes the
 * local copy and signals the view.
 */
package unnamed;

import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;

public abstract class MissionViewModel extends BaseViewModel {

    public final MutableLiveData<Mission> items = new MutableLiveData<>();

    public final SingleEventLiveData<Boolean> leftMission = new SingleEventLiveData<>();

    public final MutableLiveData<Boolean> canJoin = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canView = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isAdmin = new MutableLiveData<>();

    private final long missionId;
    private final ReportRepository memberRepository;
    private final MissionBaseMapper<ChallengeData> missionRepository;
    private final MutableLiveData<User2> currentMember = new MutableLiveData<>();

    MissionViewModel(final Application factory, final long missionId) {
        super(factory);
        this.missionId = missionId;
        memberRepository = userRepository();
        //noinspection unchecked
        missionRepository = (MissionBaseMapper) getFactory(Challenge.class);
        currentMember.setValue(memberRepository.findById(queryService().getLong("own_id")));

        // This runs before the mission is published, and refreshItems recomputes the flags once
        // more after it.
        updatePermissions();
        refreshItems();
    }

    protected abstract Mission createItem(Challenge model);

    private void refreshItems() {
        final Challenge challenge = missionRepository.missionStore.findById(missionId);
        items.setValue(createItem(challenge));
        updatePermissions();
    }

    /**
     * Admins may view a mission that is not CLOSED and are never offered join; everyone else may
     * join when it is not CLOSED. For example, an admin on a CLOSED mission gets isAdmin true,
     * canView false and canJoin false. When no member is found, all three flags keep their
     * previous values.
     */
    private void updatePermissions() {
        final long currentMemberId = queryService().getLong("own_id");
        final User2 member = memberRepository.findById(currentMemberId);
        final Challenge challenge = missionRepository.missionStore.findById(missionId);

        if (member != null) {
            final User2.UserRole role = member.getRoleEnum();
            boolean isAdmin = AdminRoles.ADMIN_ROLE_SET.contains(role);
            this.canView.setValue(isAdmin && challenge.getViewStatusEnum() != Challenge.ViewStatus.CLOSED);
            this.isAdmin.setValue(isAdmin);

            this.canJoin.setValue(!isAdmin && challenge.getViewStatusEnum() != Challenge.ViewStatus.CLOSED);
        }
    }

    public final void join() {
        addDisposable(fileService().getChallenge(missionId).subscribe(this::onJoined, this::handleError));
    }

    /**
     * The server copy is written into the local store first, so refreshItems and updatePermissions
     * read the joined state.
     */
    private void onJoined(ApiResult<ChallengeData> result) throws Exception {
        ((MissionBaseMapper) missionRepository).map(result.data);
        refreshItems();
    }

    public final void leave() {
        addDisposable(fileService().leaveMission(missionId).subscribe(this::onLeft, this::handleError));
    }

    /**
     * The local mission is deleted before leftMission fires, so the view can close without finding
     * stale data.
     */
    private void onLeft(ResponseBody event) throws Exception {
        missionRepository.missionStore.deleteById(missionId);
        leftMission.setValue(true);
    }
}
