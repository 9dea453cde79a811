/*
 * Loads the signed-in user, found by the stored "own_id", when it is constructed, then publishes
 * content built from that user and passes the user to a subclass hook.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

public abstract class MemberViewModel extends BaseViewModel {

    private final MutableLiveData<Object> content = new MutableLiveData<>();

    private final ReportRepository memberRepository;

    MemberViewModel(Application application) {
        super(application);
        memberRepository = userRepository();

        // The lookup and both abstract calls run during construction, before subclass fields are
        // initialised. member may be whatever findById returns for an unknown id.
        User2 member = memberRepository.findById(queryService().getLong("own_id"));
        content.setValue(createContent(member));

        onMemberLoaded(member);
    }

    protected abstract void onMemberLoaded(User2 member);

    protected abstract MemberContent createContent(User2 member);
}
