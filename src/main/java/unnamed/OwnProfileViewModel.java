/*
 * Looks up the user whose id is stored under "own_id" in queryService from the user repository
 * during construction. It publishes that user to user and passes it to the subclass hook
 * onUserLoaded.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

public abstract class OwnProfileViewModel extends BaseViewModel {
    public final MutableLiveData<User2> user = new MutableLiveData<>();
    private final ReportRepository repository = userRepository();

    OwnProfileViewModel(Application application) {
        super(application);
        User2 entity = repository.findById(queryService().getLong("own_id"));
        user.setValue(entity);
        onUserLoaded(entity);
    }

    protected abstract void onUserLoaded(User2 user);
}
