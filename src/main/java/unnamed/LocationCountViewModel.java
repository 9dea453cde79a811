/*
 * Adds to the own-profile view model a count of the locations linked to the loaded user, published
 * through locationCount after each user load.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.Collections;

public class LocationCountViewModel extends OwnProfileViewModel {

    public MutableLiveData<Integer> locationCount;

    public LocationCountViewModel(Application application) {
        super(application);
    }

    @Override
    public final void initLiveData() {
        super.initLiveData();
        locationCount = new MutableLiveData<>();
    }

    @Override
    protected final void onUserLoaded(User2 user) {
        final UserLocationMap relationMap = ((MessageMapper) getFactory(User2.class)).findByMessageId(user.getId());
        // A missing relation map counts as an empty list, so the value is 0 rather than null.
        locationCount.setValue((relationMap != null ? relationMap.getLocations() : Collections.emptyList()).size());
    }
}
