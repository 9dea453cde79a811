/*
 * Loads pages of PostClass items from the API for a page number and a name query and collects them
 * into one list that is republished after every page. It also sets empty to true when a page comes
 * back with no items. A filter id is kept and pushed through selectedId, once at construction (as
 * null) and again on every setFilterId call.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class ChallengeListViewModel extends BaseViewModel {
	public final MutableLiveData<List<PostClass>> challenges = new MutableLiveData<>();
	public final MutableLiveData<Boolean> empty = new SingleEventLiveData<>();
	public final MutableLiveData<Long> selectedId = new SingleEventLiveData<>();
	private final List<PostClass> challengeList = new ArrayList<>();
	public int page = 1;
	private Long filterId = null;
	public String query = null;

	public ChallengeListViewModel(Application application) {
		super(application);
		publishSelectedId();
	}

	private void publishSelectedId() {
		selectedId.setValue(filterId);
	}

	public final void loadChallenges(int page, String query) {
		ApiService apiService = getService(ApiService.class);
		PageQuery body = new PageQuery();
		body.page = page;
		body.name = query;
		// The page number is captured in the callback so onChallengesLoaded knows whether to
		// restart or extend the list; failures go to the shared handleError.
		addDisposable(apiService.getClasses(body).subscribe(
						(response) -> this.onChallengesLoaded(page, response),
						this::handleError
		));
	}

	private void onChallengesLoaded(int page, ListResult<PostClass> result) throws Exception {
		List<PostClass> list = result.getItems();
		// Page 1 clears earlier results, so a new query must start at page 1 or its items are
		// mixed with the previous query's items.
		if (page == 1) {
			challengeList.clear();
		}
		challengeList.addAll(list);
		// The same backing list instance is published each time, now holding all pages loaded so
		// far.
		challenges.setValue(challengeList);
		// empty is only ever set to true here and never reset to false by this class.
		if (list.isEmpty()) {
			empty.setValue(true);
		}
	}

	public final void setFilterId(Long id) {
		filterId = id;
		publishSelectedId();
	}
}
