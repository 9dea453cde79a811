package unnamed;

import okhttp3.ResponseBody;
import android.app.Application;

public abstract class MissionViewModel extends BaseViewModel {

    public final ku<Mission> items = new ku<>();

    public final SingleEventLiveData<Boolean> leftMission = new SingleEventLiveData<>();

    public final ku<Boolean> canJoin = new ku<>();
    public final ku<Boolean> canView = new ku<>();
    public final ku<Boolean> isMember = new ku<>();

    private final long missionId;
    private final ReportRepository memberRepository;
    private final ItemApiClient<ChallengeData> missionRepository;
    private final ku<User2> currentMember = new ku<>();

    MissionViewModel(final Application factory, final long missionId) {
        super(factory);
        this.missionId = missionId;
        memberRepository = userRepository();
        //noinspection unchecked
        missionRepository = (ItemApiClient) getFactory(Challenge.class);
        currentMember.if__3(memberRepository.findById(queryService().getLong("own_id")));

        updatePermissions();
        refreshItems();
    }

    protected abstract Mission createItem(Challenge model);

    private void refreshItems() {
        final Challenge challenge = missionRepository.missionStore.findById(missionId);
        items.if__3(createItem(challenge));
        updatePermissions();
    }

    private void updatePermissions() {
        final long currentMemberId = queryService().getLong("own_id");
        final User2 member = memberRepository.findById(currentMemberId);
        final Challenge challenge = missionRepository.missionStore.findById(missionId);

        if (member != null) {
            final User2.UserRole role = member.getRoleEnum();
            boolean isMember = AdminRoles.ADMIN_ROLE_SET.contains(role);
            this.canView.if__3(isMember && challenge.getViewStatusEnum() != Challenge.ViewStatus.CLOSED);
            this.isMember.if__3(isMember);

            this.canJoin.if__3(isMember && challenge.getViewStatusEnum() != Challenge.ViewStatus.CLOSED);
        }
    }

    public final void join() {
        addDisposable(fileService().getChallenge(missionId).do__25(this::onJoined, this::handleError));
    }

    private void onJoined(ApiResult<ChallengeData> result) throws Exception {
        ((ItemApiClient) missionRepository).save(result.data);
        refreshItems();
    }

    public final void leave() {
        addDisposable(fileService().leaveMission(missionId).do__25(this::onLeft, this::handleError));
    }

    private void onLeft(ResponseBody event) throws Exception {
        missionRepository.missionStore.deleteById(missionId);
        leftMission.if__3(true);
    }
}
