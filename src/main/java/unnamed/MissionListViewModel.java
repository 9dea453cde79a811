/*
 * Loads pages of Category items from the API for a page number and a name query and collects them
 * into one list that is republished after every page. It also sets empty to true when a page comes
 * back with no items. A filter id is kept and pushed through selectedId, once at construction (as
 * null) and again on every setFilterId call.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MissionListViewModel extends BaseViewModel {
	public final MutableLiveData<List<Category>> missions = new MutableLiveData<>();
	public final MutableLiveData<Boolean> empty = new SingleEventLiveData<>();
	public final MutableLiveData<Long> selectedId = new SingleEventLiveData<>();
	private final List<Category> missionList = new ArrayList<>();
	public int page = 1;
	private Long filterId = null;
	public String query = null;

	public MissionListViewModel(Application application) {
		super(application);
		publishSelectedId();
	}

	private void publishSelectedId() {
		selectedId.setValue(filterId);
	}

	public final void loadMissions(int page, String query) {
		ApiService apiService = getService(ApiService.class);
		PageRequest body = new PageRequest();
		body.page = page;
		body.name = query;
		// The page number is captured in the callback so onMissionsLoaded knows whether to restart
		// or extend the list; failures go to the shared handleError.
		addDisposable(apiService.getCategories(body).subscribe(
						(response) -> this.onMissionsLoaded(page, response),
						this::handleError
		));
	}

	private void onMissionsLoaded(int page, ListResult<Category> result) throws Exception {
		List<Category> categories = result.getItems();
		// Page 1 clears earlier results, so a new query must start at page 1 or its categories are
		// mixed with the previous query's categories.
		if (page == 1) {
			missionList.clear();
		}
		missionList.addAll(categories);
		// The same backing list instance is published each time, now holding all pages loaded so
		// far.
		missions.setValue(missionList);
		// empty is only ever set to true here and never reset to false by this class.
		if (categories.isEmpty()) {
			empty.setValue(true);
		}
	}

	public final void setFilterId(Long id) {
		filterId = id;
		publishSelectedId();
	}
}
