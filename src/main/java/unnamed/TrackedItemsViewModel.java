/*
 * Pages through users matching a search query, leaves out the ids given at construction, and lets
 * the user toggle a selection of user ids. Fetched users are cached in a repository, and toggling
 * reads the selected user back from that cache. After every page or toggle, publishState rebuilds
 * the display items with their tracked flags and publishes the selection and the selected users.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TrackedItemsViewModel extends BaseViewModel {
	public final MutableLiveData<List<TrackedItem>> items = new MutableLiveData<>();
	public final MutableLiveData<List<ShortUser>> storedItems = new MutableLiveData<>();
	public final MutableLiveData<Boolean> empty = new MutableLiveData<>();
	public final MutableLiveData<Boolean> finished = new SingleEventLiveData<>();
	public final MutableLiveData<Set<Long>> trackedIds = new MutableLiveData<>();
	/**
	 * Holds the cached user record for each selected id, in the order they were selected.
	 */
	private final List<ShortUser> pendingItems = new ArrayList<>();
	private final Set<Long> selectedIds = new TreeSet<>();
	private final List<ShortUser> loadedItems = new ArrayList<>();
	private final long[] excludedIds;
	private final LocationRepository cache;
	private String query;
	/**
	 * Starts at 0 because loadPage increments it before requesting, so the first request is for
	 * page 1.
	 */
	private int page = 0;

	public TrackedItemsViewModel(Application application, long[] excludedIds) {
		super(application);
		this.excludedIds = excludedIds;
		this.cache = contactRepository();
		empty.setValue(false);
	}

	private static boolean containsId(long[] excludedIds, long userId) {
		for (long ex : excludedIds) {
			if (ex == userId)
				return true;
		}

		return false;
	}

	/**
	 * Resets to page 0 so the next load requests page 1 and replaces the shown list instead of
	 * appending to it.
	 */
	public final void setQuery(String query) {
		this.query = query;
		page = 0;
		finished.setValue(false);
		loadPage(true);
	}

	private void addTracked(long userId) {
		selectedIds.add(userId);
		// The user must already be in the cache, which onPageLoaded fills before filtering.
		pendingItems.add(cache.findById(userId));
		publishState();
	}

	private void removeTracked(long userId) {
		selectedIds.remove(userId);
		pendingItems.remove(cache.findById(userId));
		publishState();
	}

	public final void toggleTracked(long userId) {
		if (selectedIds.contains(userId)) {
			removeTracked(userId);
		} else {
			addTracked(userId);
		}
	}

	public final void loadPage(boolean replace) {
		disposables.clear();

		page += 1;
		addDisposable(fileService().fetchTrackedItems(query, page).subscribe(
						(response) -> TrackedItemsViewModel.this.onPageLoaded(replace, response),
						this::handleError
		));
	}

	private void onPageLoaded(boolean replace, DataResponse response) throws Exception {
		ListResult<ShortUser> result = response.data;
		List<ShortUser> items = result.getItems();
		// replace clears the list even when the new page is empty, so a query with no results
		// shows nothing.
		if (replace)
			loadedItems.clear();
		if (items.isEmpty()) {
			finished.setValue(true);
		} else {
			// All fetched users are cached, excluded ones included, before the excluded ones are
			// filtered out.
			cache.upsertAll(items);
			List<ShortUser> filteredItems = new ArrayList<>(items);
			// Removing in place moves i and s back by one. Example: ids [5, 7, 9] with 7 excluded
			// removes index 1, then i returns to 1 on the next pass and checks 9, with s now 2.
			for (int i = 0, s = filteredItems.size(); i < s; i++) {
				ShortUser item = filteredItems.get(i);
				if (containsId(excludedIds, item.getId())) {
					filteredItems.remove(i);
					i--;
					s--;
				}
			}
			loadedItems.addAll(filteredItems);
		}
		publishState();
	}

	private void publishState() {
		List<TrackedItem> writeItems = new ArrayList<>();
		for (ShortUser item : loadedItems) {
			boolean isTracked = selectedIds.contains(item.getId());
			TrackedItem displayItem = new TrackedItem(item, isTracked);
			writeItems.add(displayItem);
		}
		items.setValue(writeItems);
		trackedIds.setValue(selectedIds);
		storedItems.setValue(pendingItems);
		// empty is true exactly when at least one id is selected.
		empty.setValue(!selectedIds.isEmpty());
	}

	/**
	 * Pairs a user with whether its id was selected at the time publishState ran.
	 */
	public final static class TrackedItem {
		public final ShortUser item;
		public final boolean tracked;

		TrackedItem(ShortUser item, boolean tracked) {
			this.item = item;
			this.tracked = tracked;
		}
	}
}
