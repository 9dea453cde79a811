/*
 * Keeps a stored set of achievements and publishes it as a live list. The constructor publishes
 * what the store already holds, so the list can show before any fetch. refresh fetches from the
 * server, hands the items to the store and publishes again.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;
import io.realm.Sort;

public class AchievementsViewModel extends BaseViewModel {

    public final MutableLiveData<List<Achievement>> achievementsList = new MutableLiveData<>();
    private final AchievementBox achievementsStore = new AchievementBox(resources);

    public AchievementsViewModel(Application application) {
        super(application);
        publishAchievements();
    }

    public final void refresh() {
        addDisposable(fileService().fetchAchievements()
                .subscribe(result -> onAchievementsLoaded(result), this::handleError));
    }

    private void onAchievementsLoaded(ListResult result) throws Exception {
        List data = result.getItems();
        achievementsStore.replaceAll(data);
        publishAchievements();
    }

    private void publishAchievements() {
        // Earned achievements come first, and within each group the higher ids come first.
        achievementsList.setValue(achievementsStore.query()
                .sort("isEarned", Sort.DESCENDING, "id", Sort.DESCENDING).findAll());
    }
}
