/*
 * Extends member loading with a count of the locations linked to the loaded member, and builds a
 * MemberContent that carries only the member's id and name. initLiveData creates locationCount
 * after the parent's own live data, and onMemberLoaded fills it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

public class DetailCountViewModel extends MemberViewModel {

    public MutableLiveData<Integer> locationCount;

    public DetailCountViewModel(Application application) {
        super(application);
    }

    @Override
    public final void initLiveData() {
        super.initLiveData();
        // locationCount stays null until initLiveData runs, and onMemberLoaded writes to it
        // without a null check.
        locationCount = new MutableLiveData<>();
    }

    @Override
    protected final void onMemberLoaded(User2 data) {
        final UserLocationMap relationMap = ((MessageMapper) getFactory(User2.class)).findByMessageId(data.getId());
        // A member with no relation map gets 0; a map with three locations gives 3.
        locationCount.setValue(relationMap != null ? relationMap.getLocations().size() : 0);
    }

    @Override
    protected final MemberContent createContent(User2 data) {
        final MemberContent content = new MemberContent();
        content.id = data.getId();
        content.name = data.getName();
        return content;
    }
}
