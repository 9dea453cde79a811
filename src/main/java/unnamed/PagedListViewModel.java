/*
 * Keeps a paged activity feed in the local ActivityBox store, read back newest first by createdAt,
 * along with the signed-in user's counters. refresh starts two requests at once. One replaces the
 * stored feed with the first page, then syncs acceptance and loads the next page. The other stores
 * the fresh user record and reloads the counters. refreshing stays true from refresh until the
 * feed request succeeds or fails.
 */
package unnamed;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;
import io.realm.Sort;

public class PagedListViewModel extends BaseViewModel {

    public final MutableLiveData<List<ActivityEntry>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reachedEnd = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public final MutableLiveData<UserStats> counters = new MutableLiveData<>();

    private final ReportRepository userRepository;
    private final ActivityBox itemRepository;
    private final MessageBaseMapper<UserRecord> sessionStore;

    public PagedListViewModel(Application app) {
        super(app);
        userRepository = userRepository();
        itemRepository = new ActivityBox(resources);
        sessionStore = (MessageBaseMapper) getFactory(User2.class);
        // Starts false so the view sees a defined state before any refresh.
        refreshing.setValue(Boolean.FALSE);
        loadCounters();
        loadItems();
    }

    public final void loadMore() {
        List<ActivityEntry> currentItems = items.getValue();
        // The cursor is the id of the last and oldest item shown; with no items, the first page is
        // fetched.
        int count = currentItems != null ? currentItems.size() : 0;
        final Observable<ListResult<ActivityEntry>> source;
        if (count == 0) {
            source = fileService().fetchItems();
        } else {
            final ActivityInfo request = new ActivityInfo();
            request.lastActivity = items.getValue().get(count - 1).getId();
            source = fileService().fetchPage(request);
        }
        addDisposable(source.subscribe(this::onMorePage, this::handleError));
    }

    public final void refresh() {
        refreshing.setValue(Boolean.TRUE);
        addDisposable(fileService().fetchItems().subscribe(this::onRefreshed, this::onRefreshFailed));
        // Runs alongside the feed request; its failure goes to handleError and does not touch
        // refreshing.
        addDisposable(fileService().fetchCurrentUser().subscribe(this::onAuthSaved, this::handleError));
    }

    private void onRefreshed(ListResult<ActivityEntry> result) throws Exception {
        final List<ActivityEntry> allItems = result.getItems();
        itemRepository.replaceAll(allItems);
        loadItems();
        reachedEnd.setValue(Boolean.FALSE);
        refreshing.setValue(Boolean.FALSE);
        // The acceptance sync result is dropped, and only its error is handled.
        addDisposable(fileService().syncAcceptance()
                .subscribe(PagedListViewModel::acceptResult, this::handleError));
        // Goes straight on to the page after the fresh first page.
        loadMore();
    }

    private void onMorePage(ListResult<ActivityEntry> result) throws Exception {
        final List<ActivityEntry> pageItems = result.getItems();
        // An empty page sets reachedEnd and leaves the store unchanged.
        if (pageItems.isEmpty()) {
            reachedEnd.setValue(Boolean.TRUE);
            return;
        }
        itemRepository.upsertAll(pageItems);
        loadItems();
    }

    private void onRefreshFailed(Throwable e) throws Exception {
        reachedEnd.setValue(Boolean.FALSE);
        refreshing.setValue(Boolean.FALSE);
        handleError(e);
    }

    private void onAuthSaved(ApiResult result) throws Exception {
        // The user record is stored before loadCounters reads it back.
        sessionStore.map((UserRecord) result.data);
        loadCounters();
    }

    private void loadItems() {
        items.setValue(itemRepository.query()
                .sort("createdAt", Sort.DESCENDING)
                .findAll());
    }

    private static void acceptResult(ResponseBody result) throws Exception {
        // no actions needed
    }

    private void loadCounters() {
        long currentUserId = queryService().getLong("own_id");
        final User2 currentUser = userRepository.findById(currentUserId);
        // When no user is stored under own_id, counters keeps its old value.
        if (currentUser != null) {
            counters.setValue(currentUser.getCounters());
        }
    }
}
