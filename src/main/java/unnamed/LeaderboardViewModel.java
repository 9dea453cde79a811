/*
 * Shows a ranked user list for one level and period id. The list is read from a stored group, and
 * subclasses supply both that group and the server fetch. refresh fetches, swaps the group's users
 * inside one transaction, then reloads the list and clears both loading flags. On failure the same
 * flags are cleared before the shared error handler runs.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;
import io.realm.Sort;
import io.reactivex.Observable;

public abstract class LeaderboardViewModel extends BaseViewModel {

    public final MutableLiveData<List<ShortUser>> leaders = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingMore = new SingleEventLiveData<>();
    public final MutableLiveData<Boolean> isLoading2 = new MutableLiveData<>();
    /**
     * Public and changeable; it is read each time the list is loaded, so a change shows on the
     * next load or refresh.
     */
    public StatsPeriod period = StatsPeriod.LAST_30_DAYS;
    private final Level level;
    private final long periodId;
    private final LocationRepository dataRepo;

    public LeaderboardViewModel(Application application, Level lvl, long pid) {
        super(application);
        level = lvl;
        periodId = pid;
        dataRepo = contactRepository();
        isLoading2.setValue(Boolean.FALSE);
        loadLeaders();
    }

    private void loadLeaders() {
        UserGroup2 ranking = getRanking(level, periodId);
        // With no stored group the live list keeps whatever value it had.
        if (ranking == null) {
            return;
        }
        // ALL_TIME sorts by total points; any other period sorts by monthPoints.
        String field = period == StatsPeriod.ALL_TIME ? "points" : "monthPoints";
        leaders.setValue(ranking.getUsers().sort(field, Sort.DESCENDING));
    }

    public final void refresh() {
        isLoading2.setValue(Boolean.TRUE);
        addDisposable(fetchLeaders(level, periodId)
                .subscribe(result -> onLeadersLoaded(result), e -> onLeadersError(e)));
    }

    private void onLeadersLoaded(ListResult result) throws Exception {
        List<ShortUser> items = result.getItems();
        UserGroup2 ranking = getRanking(level, periodId);
        // When the group is missing, the fetched users are not stored, but the list is still
        // reloaded and the flags cleared below.
        if (ranking != null) {
            resources.beginTransaction();
            try {
                ranking.getUsers().clear();
                ranking.getUsers().addAll(dataRepo.realm.copyToRealmOrUpdate(items));
                resources.commitTransaction();
            } catch (RuntimeException ex) {
                resources.cancelTransaction();
                throw ex;
            }
        }
        loadLeaders();
        loadingMore.setValue(Boolean.FALSE);
        isLoading2.setValue(Boolean.FALSE);
    }

    private void onLeadersError(Throwable e) throws Exception {
        loadingMore.setValue(Boolean.FALSE);
        isLoading2.setValue(Boolean.FALSE);
        handleError(e);
    }

    protected abstract UserGroup2 getRanking(Level lvl, long id);

    protected abstract Observable<ListResult<ShortUser>> fetchLeaders(Level lvl, long id);

    public enum Level {
        TOP_LEVEL,
        SUB_LEVEL
    }
}
